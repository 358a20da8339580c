/*
 * Routes a click by kind: kind 0 treats target as a GifsFragment and reloads its GIFs when a
 * network is connected, toasting otherwise, while any other kind hands the click to a
 * CustomKeyboardService.
 */
package app.fragment

import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService

class RetryClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // target must match kind, since the as casts throw ClassCastException otherwise, for
            // example kind 0 with a keyboard service.
            0 -> (target as GifsFragment).run {
                val cm = requireContext().getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                if (null != activeNetwork && activeNetwork.isConnected) {
                    retryButton.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    loadGifs() // Reloading GIFs
                } else {
                    Toast.makeText(
                        requireContext(),
                        "No Internet Connection ",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            else -> (target as CustomKeyboardService).handleClick()
        }
    }

}
