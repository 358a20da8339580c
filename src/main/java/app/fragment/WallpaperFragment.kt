/*
 * Shows a paged wallpaper feed in a three-column grid. onCreateView binds the views and calls
 * onload, which builds a Retrofit WallpaperApiService, a Pager over WallpaperPagingSource and a
 * new WallpaperAdapter, then collects the pages into that adapter. The paging source receives the
 * progress bar and the retry button. onResume and WallpaperRetryListener both re-run onload while
 * the retry button is visible. loadJob keeps only the latest collector alive.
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
import app.api.WallpaperApiService
import app.api.WallpaperPagingSource
import app.theme.settings.WallpaperAdapter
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

class WallpaperFragment : Fragment() {
    /**
     * Holds the coroutine collecting the current Pager. It is cancelled before each new load, so
     * two collectors never feed the grid.
     */
    private var loadJob: Job? = null

    /**
     * Assigned in onCreateView and read by onResume, onload and WallpaperRetryListener, so none of
     * those may run before the view exists.
     */
    lateinit var recyclerview: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var retrybutton: TextView

    override fun onResume() {
        super.onResume()
        // A showing retry button means the last load failed, so coming back to the fragment hides
        // it, shows the spinner and loads again.
        if (retrybutton.visibility == View.VISIBLE) {
            retrybutton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            onload()
        }
    }

    override
    fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {

        val view = layoutInflater.inflate(R.layout.fragment_custom, viewGroup, false)
        recyclerview = view.findViewById(R.id.recyclerViewwallpaper)
        progressBar = view.findViewById(R.id.progressbar)
        retrybutton = view.findViewById(R.id.retry)

        // Called after the views are bound because onload hands progressBar and retrybutton to the
        // paging source.
        onload()

        retrybutton.setOnClickListener(WallpaperRetryListener(this))

        return view
    }

    /**
     * Matches view types against layout ids, so WallpaperAdapter must report layout resource ids
     * as its view types. With 3 columns, a hot_item or ad_item takes the full width, and every
     * other item takes one cell, three per row.
     */
    class WallpaperSpanSizeLookup(val adapter: WallpaperAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                R.layout.hot_item -> 3 // The item spans 3 columns
                R.layout.ad_item -> 3 // The item spans 3 columns
                else -> 1
            }
        }
    }

    fun onload() {

        Log.d("kjkhjkhkkjkk", "onCreateView: WallpaperFragmentInner ")
        val proxySharedPreferences =
            requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val backupSharedPreferences =
            requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)
        val editorProxy = proxySharedPreferences.edit()

        // Rebuilt on each onload, so a retry uses a new Retrofit client and service.
        val clientBuilder = Retrofit.Builder()
        clientBuilder.baseUrl(BuildConfig.BASE_URL)
        clientBuilder.addConverterFactory(GsonConverterFactory.create())
        val apiService = clientBuilder.build().create(WallpaperApiService::class.java)

        // Paged wallpaper feed, cached in the view's lifecycle scope
        val flow = (
            Pager(
                pagingSourceFactory = {
                    WallpaperPagingSource(
                        requireContext(), apiService, progressBar, retrybutton
                    )
                }, config = PagingConfig(
                    pageSize = 12 // Set the number of items to fetch per page data
                )
            ).flow
        ).cachedIn(viewLifecycleOwner.lifecycleScope)

        // A new adapter per load, so the grid restarts from empty on every reload.
        val adapter = WallpaperAdapter()

        // The column count of 3 is what makes a span of 3 in WallpaperSpanSizeLookup a full row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = WallpaperSpanSizeLookup(adapter)

        recyclerview.layoutManager = layoutManager

        recyclerview.adapter = adapter


        // The previous load's collector stops here, and the view's scope ends both with the view.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData once a newer PagingData is emitted.
            flow.collectLatest {
                adapter.submitData(it)
            }

        }
    }
}
