/*
 * Shows GIFs in a two-column grid, fed page by page from a Retrofit service through a Paging
 * pager. onCreateView binds the progress bar, retry button and grid, then calls loadGifs. The
 * retry button and onStart can call loadGifs again. Each call builds a new client, pager and
 * adapter, replaces the grid's adapter and cancels the collector kept in loadJob. The progress bar
 * and retry button are handed to every paging source.
 */
package app.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import app.api.GifsApiService
import app.api.GifsPagingSource
import app.theme.settings.GifAdapter
import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig
import com.dalmero.redheartkeyboard.heartkeyboard.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GifsFragment : Fragment() {
    /**
     * Holds the coroutine collecting the current pager, so a reload can cancel it before starting
     * another; it is null until the first load.
     */
    private var loadJob: Job? = null

    lateinit var progressBar: ProgressBar
    lateinit var retryButton: TextView
    lateinit var recyclerView: RecyclerView

    /**
     * Runs after onCreateView, so the lateinit views are already set. If the retry button is
     * showing, the load restarts without waiting for a tap.
     */
    override fun onStart() {
        super.onStart()
        if (retryButton.visibility == View.VISIBLE) {
            retryButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            loadGifs()
        }
    }


    /**
     * Needs the views bound and a live view lifecycle, because the pager is cached in and
     * collected on viewLifecycleOwner's scope.
     */
    fun loadGifs() {
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        val prefs = requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val apiPreference = requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val context = requireContext().applicationContext

        // Builds the API client with its converter and creates the service
        val builder = Retrofit.Builder()
        builder.baseUrl(BuildConfig.BASE_URL)
        builder.addConverterFactory(GsonConverterFactory.create())
        val service = builder.build().create(GifsApiService::class.java)
        val flow = Pager(PagingConfig(pageSize = 10)) {
            // The pager calls this factory whenever it needs a new source, such as after
            // invalidation.
            GifsPagingSource(
                requireContext(), service,
                progressBar, retryButton
            )
        }

        // Loaded pages are kept for the view's lifecycle and shared with later collectors
        // instead of being fetched again.
        val flow2 = flow.flow.cachedIn(viewLifecycleOwner.lifecycleScope)
        var gifAdapter = GifAdapter()


        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Every position takes one of the two spans, so each GIF fills exactly one column.
        gridLayoutManager.spanSizeLookup = SpanLookup(gifAdapter)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = gifAdapter

        // The previous load's collector stops here, and the view's scope ends both with the view.
        loadJob?.cancel()
        // collectLatest drops work on an older PagingData when a newer one arrives, and submitData
        // suspends while that generation is live.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            flow2.collectLatest { pa ->
                gifAdapter.submitData(pa)
            }
        }

    }


    /**
     * Ignores the adapter it is given and returns span 1 for every item.
     */
    class SpanLookup(private val adapter: GifAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,

        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_gifs, container, false)
        progressBar = view.findViewById(R.id.progressbar)
        recyclerView = view.findViewById(R.id.recyclerviewthemeinner)
        retryButton = view.findViewById(R.id.retry)


        // This call must follow the findViewById calls, because loadGifs reads the lateinit views.
        loadGifs()


        retryButton.setOnClickListener {
            val cm: ConnectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // When offline, only a toast is shown and the retry button stays visible.
            if (activeNetwork != null && activeNetwork.isConnected) {
                retryButton.setVisibility(View.GONE)
                progressBar.setVisibility(View.VISIBLE)
                loadGifs()
            } else {
                Toast.makeText(requireContext(), "No Internet Connection ", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        return view
    }
}
