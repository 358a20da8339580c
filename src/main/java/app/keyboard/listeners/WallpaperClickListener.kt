/*
 * Serves two hosts chosen by the mode number. Mode 0 opens a bottom sheet of three wallpaper
 * targets on WallpaperViewAndSet, handing each target's listener the sheet dialog and the
 * activity. Any other mode retries loading in Theme3dFragment while a network is connected and
 * shows a toast otherwise. The untyped activity is cast when the click arrives, so a mode paired
 * with the wrong host throws ClassCastException.
 */
package app.keyboard.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalmero.redheartkeyboard.heartkeyboard.R
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet
import app.fragment.Theme3dFragment

class WallpaperClickListener(val activity: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity as WallpaperViewAndSet
                // The sheet opens once the wallpaper bitmap has loaded, as its three setters need it.
                if (activity.wallpaperBitmap == null) return
                val bottomSheetDialog = BottomSheetDialog(activity)
                val bottomSheet: View = activity.layoutInflater.inflate(R.layout.wallpaper_bottom_sheet, null)
                bottomSheetDialog.setContentView(bottomSheet)
                bottomSheetDialog.show()
                // Each target button gets its own listener type: homescreen uses
                // WallpaperSetClickListener, lockscreen uses SettingsClickListener and bothscreen
                // uses WallpaperResetClickListener.
                bottomSheet.findViewById<TextView>(R.id.homescreen)
                    .setOnClickListener(WallpaperSetClickListener(bottomSheetDialog, activity)
                    )
                bottomSheet.findViewById<TextView>(R.id.lockscreen)
                    .setOnClickListener(SettingsClickListener(bottomSheetDialog, activity))
                bottomSheet.findViewById<TextView>(R.id.bothscreen)
                    .setOnClickListener(WallpaperResetClickListener(bottomSheetDialog, activity)
                    )
            }
            else -> {
                activity as Theme3dFragment
                val connectivityManager =
                    activity.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo means no network and leads to the toast instead of a
                // reload.
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && activeNetwork.isConnected) {
                    // Retry is hidden and the progress bar shown before loadItems starts.
                    activity.retry.visibility = View.GONE
                    activity.progressBar.visibility = View.VISIBLE
                    activity.loadItems()
                } else {
                    Toast.makeText(activity.requireContext(), "No Internet Connection ", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
