/*
 * Shows a paged two-column grid of 3D theme items loaded over HTTP, with a progress bar and a
 * retry label. onCreateView finds the views and calls loadItems, which wires a Retrofit service, a
 * Pager of Theme3dPagingSource and a Theme3dAdapter, then launches a coroutine submitting each
 * PagingData to the adapter. The paging source receives the progress bar and retry label, and a
 * retry click with a connected network, or a restart while the label shows, hides the label, shows
 * the spinner and reloads.
 */
package app.fragment

import app.theme.settings.Theme3dAdapter
import android.content.Context.MODE_PRIVATE
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.Theme3dApiService
import api.Theme3dPagingSource
import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig
import com.dalmero.redheartkeyboard.heartkeyboard.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Theme3dFragment : Fragment() {
    /**
     * Keeps the current collector so a later loadItems call can cancel it before starting its own;
     * null until the first load.
     */
    private var loadJob: Job? = null

    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var retry: TextView

//  onstart

    override fun onStart() {
        super.onStart()
        // A restart reloads only when the retry label is visible, and it does so without the
        // connectivity check the retry click makes.
        if (retry.visibility == VISIBLE) {
            retry.visibility = GONE
            progressBar.visibility = VISIBLE
            loadItems()
        }
    }

// onCreateView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is attached by the fragment manager, so attachToRoot is false.
        val view: View = inflater.inflate(R.layout.fragment_fragment3d_inner, container, false)
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        // These assignments must precede loadItems, the retry listener and onStart, which all use
        // the lateinit views.
        progressBar =
            view.findViewById(R.id.progressbar3d)
        recyclerView = view.findViewById(R.id.recyclerview3dthemeinner)
        retry = view.findViewById(R.id.retry)

// load items
        loadItems()

// retry
        retry.setOnClickListener { v: View? ->
            val connectivityManager =
                requireContext().getSystemService("connectivity") as ConnectivityManager
            // The key names the connectivity service; with no active network the result is null
            // and the click only shows a toast.
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                retry.visibility = GONE
                progressBar.visibility = VISIBLE
                loadItems()
            } else {
                Toast.makeText(
                    requireContext(),
                    "No Internet Connection ",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        return view
    }

    /**
     * Callable from onCreateView, onStart and the retry click; it needs the fragment's view, since
     * viewLifecycleOwner throws without one.
     */
    fun loadItems() {
        val sharedPreferences =
            requireContext().getSharedPreferences("photo_keyboard", MODE_PRIVATE)
        val sharedPreferencess = requireContext().getSharedPreferences("sharedapi", MODE_PRIVATE)
        var editor = sharedPreferences.edit()
        val applicationContext = requireContext().applicationContext

        // Each call creates a fresh Retrofit client at BASE_URL, using Gson to turn JSON responses
        // into objects.
        val apiService = Retrofit.Builder()
            .apply {
                baseUrl(BuildConfig.BASE_URL)
                addConverterFactory(GsonConverterFactory.create())
            }
            .build().create(Theme3dApiService::class.java)

        // Each call builds a new Pager with pages of 10 items; cachedIn keeps loaded pages for the
        // life of the view's scope.
        val pager = Pager(
            PagingConfig(
                pageSize = 10,
            )
        ) {
            // The factory runs whenever the Pager needs a new source, such as after a refresh,
            // handing each one the service and both views.
            Theme3dPagingSource(
                requireContext(), apiService,
                progressBar,
                retry

            )
        }.flow.cachedIn(viewLifecycleOwner.lifecycleScope)

        val adapter = Theme3dAdapter()
        // Two columns with span size 1 per item lay positions 0 and 1 in the first row, 2 and 3 in
        // the second.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = Theme3dSpanSizeLookup(adapter)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Each call's collector replaces the last one, which stops here, and the view's scope ends
        // both with the view. collectLatest drops an unfinished submit when newer paging data
        // arrives, so the log line runs only for data that was fully submitted.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            pager.collectLatest { pagingData ->
                adapter.submitData(pagingData)
                Log.d("dshdjskdhsds", "onCreateView: ")
            }

        }
    }

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Returns one span for every position, so each tile takes exactly one of the two columns.
     */
    class Theme3dSpanSizeLookup(private val adapter: Theme3dAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

}
