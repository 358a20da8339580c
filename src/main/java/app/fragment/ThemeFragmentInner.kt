/*
 * Shows a paged feed of featured themes in a two-column grid, fetched through a Retrofit service
 * and handed to a FeedAdapter. onCreateView binds the three views and calls onload, which builds
 * the service, a Pager and a fresh adapter, then starts a coroutine that pushes each PagingData
 * into that adapter. The progress bar and retry button are passed to the paging source. onResume
 * and the retry listener call onload again whenever the retry button is showing. loadJob holds the
 * running collector, so a reload replaces it instead of adding a second one.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.FeaturedThemeApiService
import app.api.FeaturedThemePagingSource
import app.theme.settings.FeedAdapter
import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig
import com.dalmero.redheartkeyboard.heartkeyboard.R
import retrofit2.Retrofit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.cachedIn
import retrofit2.converter.gson.GsonConverterFactory

class ThemeFragmentInner : Fragment() {
    /**
     * Collector of the current load, replaced on each onload call so only one coroutine submits
     * data to the grid at a time.
     */
    private var loadJob: Job? = null

    /**
     * Set in onCreateView and read by onResume, onload and the retry listener, so none of these
     * may run before the view is created.
     */
    lateinit var recyclerview: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var retrybutton: TextView



    override fun onResume() {
        super.onResume()
        // A visible retry button marks a failed load, so returning to the fragment retries it
        // automatically.
        if (retrybutton.visibility == View.VISIBLE) {
            retrybutton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_theme_inner, container, false)
        progressBar = view.findViewById(R.id.progressbar)
        recyclerview = view.findViewById(R.id.recyclerviewthemeinner)
        retrybutton = view.findViewById(R.id.retry)

        // Must come after the three findViewById calls, since onload passes progressBar and
        // retrybutton to the paging source.
        onload()

        retrybutton.setOnClickListener(FeaturedRetryListener(this))

        return view
    }


    /**
     * Compares view types with layout ids, so it depends on FeedAdapter returning layout resource
     * ids as its item view types. In the 2-column grid, a hot_item or ad_item fills a whole row,
     * while other items sit two per row.
     */
    class ThemeSpanSizeLookup(val adapter: FeedAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                R.layout.hot_item -> 2 // The item spans 2 columns
                R.layout.ad_item -> 2 // The item spans 2 columns
                else -> 1
            }
        }
    }

    fun onload() {
        Log.d("kjkhjkhkkjkk", "onCreateView: Fragment3dInner ")
        val proxySharedPreferences =
            requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val backupSharedPreferences =
            requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)
        val editorProxy = proxySharedPreferences.edit()

        val applicationContext = requireContext().applicationContext

        // A new Retrofit instance and service are built on every call, so each retry starts from a
        // fresh client.
        val clientBuilder = Retrofit.Builder()
        clientBuilder.baseUrl(BuildConfig.BASE_URL)


        clientBuilder.addConverterFactory(GsonConverterFactory.create())
        val apiService = clientBuilder.build().create(FeaturedThemeApiService::class.java)

        // Paged theme feed, cached in the view's lifecycle scope
        val flow = (
            Pager(
                pagingSourceFactory = {
                    FeaturedThemePagingSource(
                        requireContext(), apiService, progressBar, retrybutton
                    )
                }, config = PagingConfig(
                    pageSize = 12 // Set the number of items to fetch per page data
                )
            ).flow
        ).cachedIn(viewLifecycleOwner.lifecycleScope)
        // A new adapter per load means the grid starts empty again on each retry.
        val adapter = FeedAdapter()

        // Two columns here is what makes a span of 2 in ThemeSpanSizeLookup a full-width row.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = ThemeSpanSizeLookup(adapter)

        recyclerview.layoutManager = layoutManager

        recyclerview.adapter = adapter


        // The previous load's collector stops here, and the view's scope ends both with the view.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when a newer PagingData arrives, so
            // only the latest generation reaches the adapter.
            flow.collectLatest {
                adapter.submitData(it)
            }

        }

    }
}
