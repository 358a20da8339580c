/*
 * Reloads the hot themes on a retry tap. The button is swapped for the progress bar first, and an
 * offline tap only gets a toast.
 */
package app.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast

/**
 * Retry handler for HotThemeFragment. It reloads only when a network is connected. Otherwise the
 * button stays visible.
 */
class HotThemeRetryListener(private val fragment: HotThemeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cm: ConnectivityManager =
            fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, and the check treats that as
        // offline.
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {

            // The button is hidden before loadHotThemes runs, so it cannot be tapped again during
            // the load.
            fragment.retryButton.visibility = View.GONE
            fragment.progressBar.visibility = View.VISIBLE
            fragment.loadHotThemes()
        } else {

            Toast.makeText(
                fragment.requireContext(),
                "No Internet Connection ",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
