/*
 * Handles clicks for four unrelated hosts. The host type is chosen by the mode number given at
 * construction, and the untyped activity is cast to that type when the click arrives. Mode 0
 * checks whether this app's input method is enabled and selected, and opens a bottom sheet when it
 * is not. Mode 1 toggles two wallpaper buttons, and mode 2 reloads a feed only while a network is
 * connected. Any other mode switches the keyboard service to its photo keyboard. Every branch
 * reads and writes the host's public fields directly, so those fields, including the ones
 * dereferenced with !!, must be set before the first click.
 */
package app.keyboard.listeners

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalmero.redheartkeyboard.heartkeyboard.R
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ApplyKeyboardActivity
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService
import app.fragment.ForYouFragment

/**
 * Nothing ties mode to the host type at construction, so a mismatch surfaces only as a
 * ClassCastException from the cast in the chosen branch.
 */
class ActionClickListener(val activity: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity as ApplyKeyboardActivity
                activity.firstLaunch = false
                val inputMethodManager =
                    activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The enabled test is a substring match on the list's string form, so it passes
                // when any enabled entry's text contains the package name.
                if (inputMethodManager.enabledInputMethodList.toString()
                        .contains(activity.packageName)
                ) {
                    val enabledInputMethodInfoList =
                        inputMethodManager.enabledInputMethodList
                            // The secure setting holds the id of the input method now selected,
                            // and it is matched against each enabled entry's id below.
                            val currentInputMethodId = Settings.Secure.getString(
                        activity.contentResolver,
                        Settings.Secure.DEFAULT_INPUT_METHOD
                    )
                    // Starting true means no sheet is shown when no enabled entry matches the
                    // current id, for example when the setting is null.
                    var isOurInputMethodDefault = true
                    for (inputMethodInfo in enabledInputMethodInfoList) {
                        if (inputMethodInfo.id == currentInputMethodId) {
                            val defaultIMEPackageName: String = inputMethodInfo.toString()
                            if (!defaultIMEPackageName.contains(activity.packageName)) {
                                isOurInputMethodDefault = false
                            }
                            // Only the first entry with the matching id is checked.
                            break
                        }
                    }
                    if (!isOurInputMethodDefault) {
                        activity.showBottomSheet()
                    }
                } else {
                    // When the input method is not enabled at all, the sheet's enable button gets
                    // a SettingsClickListener that also receives the dialog.
                    val bottomSheetDialog = BottomSheetDialog(activity)
                    val bottomSheet: View =
                        activity.layoutInflater.inflate(R.layout.custom_bottom_sheet, null)
                    bottomSheetDialog.setContentView(bottomSheet)
                    bottomSheetDialog.show()
                    bottomSheet.findViewById<TextView>(R.id.enable)
                        .setOnClickListener(SettingsClickListener(activity, bottomSheetDialog))
                    Log.d("sdsdjsdsdkshds", "onCreate: ")
                }
            }
            1 -> {
                activity as WallpaperViewAndSet
                // Each click flips both wallpaper buttons between shown and gone, with
                // actionButtonsShown tracking the state.
                if (!activity.actionButtonsShown) {
                    activity.setWallpaperFab!!.visibility = View.VISIBLE
                    activity.shareWallpaperFab!!.visibility = View.VISIBLE
                    activity.actionButtonsShown = true
                } else {
                    activity.setWallpaperFab!!.visibility = View.GONE
                    activity.shareWallpaperFab!!.visibility = View.GONE
                    activity.actionButtonsShown = false
                }
            }
            2 -> {
                activity as ForYouFragment
                val connectivityManager =
                    activity.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null with no active network, and the null check routes that
                // case to the toast.
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnected) {
                    // The retry button is hidden and the progress bar shown before loadItems runs.
                    activity.retry.visibility = View.GONE
                    activity.progressBar.visibility = View.VISIBLE
                    activity.loadItems()
                } else {
                    Toast.makeText(activity.requireContext(), "No Internet Connection ", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity as CustomKeyboardService
                activity.playKeyFeedback(48)
                // The shift flag is flipped on every click in this mode, even when the method
                // returns early below.
                activity.isShifted = !activity.isShifted
                activity.emojiPanel!!.visibility = View.GONE
                activity.photoLayout!!.visibility = View.VISIBLE
                activity.keyboardView!!.visibility = View.VISIBLE
                // The view and currentKeyboard both point at photoKeyboard, and the action key is
                // then updated from the focused editor's imeOptions, so editorInfo must be set.
                activity.keyboardView!!.keyboard = activity.photoKeyboard
                activity.currentKeyboard = activity.photoKeyboard
                activity.currentKeyboard!!.updateActionKey(
                    activity.resources,
                    activity.editorInfo!!.imeOptions
                )
                // No shift icon is set for the Chinese and Hebrew layouts
                if (activity.currentLanguage == "Chinese" || activity.currentLanguage == "Hebrew") {
                    return
                }
                // While shift is locked the method returns without touching the icon. Otherwise it
                // uses the theme's small shift icon, or the bundled smallshift drawable without one.
                val icon: Drawable?
                if (activity.smallShiftIcon != null && !activity.isLocked) {
                    icon = activity.smallShiftIcon
                } else {
                    if (activity.isLocked) {
                        return
                    }
                    icon = ContextCompat.getDrawable(activity, R.drawable.smallshift)
                }
                val shiftIcon = icon!!
                activity.currentKeyboard!!.shiftKey!!.icon = shiftIcon
            }
        }
    }
}
