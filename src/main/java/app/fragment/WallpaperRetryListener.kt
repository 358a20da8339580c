/*
 * Handles clicks on the wallpaper retry button. When a network is connected, it hides the button,
 * shows the progress bar and reloads the fragment's feed. Otherwise it shows a short toast and
 * leaves the button in place.
 */
package app.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast

class WallpaperRetryListener(private val fragment: WallpaperFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val connectivityManager =
            fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetworkInfo = connectivityManager.activeNetworkInfo


        // A null activeNetworkInfo, when there is no active network, is not equal to true, so it
        // counts as not connected.
        val isConnected: Boolean = activeNetworkInfo?.isConnected == true


        if (isConnected) {
            fragment.retrybutton.visibility = View.GONE
            fragment.progressBar.visibility = View.VISIBLE
            fragment.onload()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "No Internet Connection ", Toast.LENGTH_SHORT
            ).show()
        }


    }
}
