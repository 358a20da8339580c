/*
 * Guides the user until this app's keyboard is both enabled and chosen as the current input
 * method. onCreate shows a shaking apply button handled by ActionClickListener. Each time the
 * window regains focus, the keyboard state is checked again. Once the keyboard is both enabled and
 * the default, the activity opens PreviewActivity and closes itself. onResume can also show a
 * bottom sheet with a select button, but only while the keyboard is enabled and firstLaunch is
 * false.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.dalmero.redheartkeyboard.heartkeyboard.R

import app.keyboard.listeners.ActionClickListener
import app.keyboard.listeners.InputPickerRecentTabClickListener

class ApplyKeyboardActivity : AppCompatActivity() {
    lateinit var applyButton: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.apply_keyboard_activity)


        // The shake animation is attached, not started here; the view plays it once it is drawn.
        val animation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.shakeanimation)
        applyButton = findViewById(R.id.applytheme)
        applyButton.setAnimation(animation)
        // DEFAULT_STATE is the state value this screen passes to the listener.
        applyButton.setOnClickListener(ActionClickListener(this, DEFAULT_STATE))
    }

    /**
     * Focus returns after system settings or the keyboard picker close, so the check runs again at
     * the moment the user comes back.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val imeManager = applicationContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val imeList = imeManager.enabledInputMethodList
        // This matches on the printed form of the whole enabled list, so any entry whose text
        // holds the package name counts as enabled.
        if (imeList.toString().contains(packageName)) {
            //here we check that our keyboard is current selected and select in app
            val defaultInputMethod: String? = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
            // DEFAULT_INPUT_METHOD holds the current keyboard's component id, which begins with
            // its package name. It is null while no default keyboard is recorded.
            if (defaultInputMethod != null && defaultInputMethod.contains(packageName)) { //our keyboard is currently set as default
                val intent = Intent(
                    this@ApplyKeyboardActivity,
                    PreviewActivity::class.java
                )
                startActivity(intent)
                // Finishing removes this screen from the back stack, so Back from PreviewActivity
                // does not land here again.
                finish()
            }
        }
    }

    /**
     * The bottom sheet in onResume is shown only when this flag is false.
     */
    var firstLaunch = true
    override fun onResume() {
        Log.d("sldsdjskdjsldjs", "onResume: ")
        super.onResume()
        val imeManager = applicationContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val imeList = imeManager.enabledInputMethodList

        if (imeList.toString().contains(packageName)) {
            if (!firstLaunch) {
                showBottomSheet()
            }

        }
    }

    /**
     * The sheet's view is inflated with no parent, and the dialog is shown before the listener is
     * attached. The listener gets the dialog, this activity and 0, so a tap on select can act on
     * both.
     */
    fun showBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottomsheetdialogselect, null)
        dialog.setContentView(view)
        dialog.show()
        view.findViewById<TextView>(R.id.select).setOnClickListener(
            InputPickerRecentTabClickListener(
                dialog,
                this@ApplyKeyboardActivity,
                0
            )
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
