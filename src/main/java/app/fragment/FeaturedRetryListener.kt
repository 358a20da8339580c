/*
 * Handles a tap on a theme fragment's retry control. With a connected network it hides the retry
 * button, shows the progress bar and reruns the fragment's load; otherwise it only shows a short
 * toast.
 */
package app.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast

class FeaturedRetryListener(fragment: ThemeFragmentInner) : View.OnClickListener {
    private val fragment: ThemeFragmentInner = fragment
    override fun onClick(v: View?) {
        val cm: ConnectivityManager =
            fragment.requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // A null active network, or one that is not connected, counts as offline, so nothing is
        // reloaded.
        if (activeNetwork != null && activeNetwork.isConnected) {
            fragment.retrybutton.setVisibility(View.GONE)
            fragment.progressBar.setVisibility(View.VISIBLE)
            fragment.onload()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "No Internet Connection ",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
