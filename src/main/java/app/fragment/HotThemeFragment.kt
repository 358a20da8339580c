/*
 * Lists hot themes in a two-column grid, paged from a Retrofit service. onCreateView binds the
 * progress bar, grid and retry button before calling loadHotThemes. Each call to loadHotThemes
 * builds a fresh client, pager and adapter and cancels the collector from the previous call. Taps
 * on the retry button go to a separate listener, and onStart reruns the load while the retry
 * button is still showing.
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
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.HotThemeApiService
import app.api.HotThemePagingSource
import app.theme.settings.HotAdapter
import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig
import com.dalmero.redheartkeyboard.heartkeyboard.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HotThemeFragment : Fragment() {
    /**
     * Null before the first load. It is kept so a repeated load stops the old collection instead
     * of leaving two collectors running.
     */
    private var loadJob: Job? = null


    lateinit var retryButton: TextView
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView


    /**
     * onCreateView has run by this point, so reading retryButton cannot hit an uninitialized
     * lateinit.
     */
    override fun onStart() {
        super.onStart()
        if (retryButton.visibility == View.VISIBLE) {
            retryButton.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            loadHotThemes()
        }
    }


    /**
     * Replaces the grid's layout manager and adapter on every call, so items shown before a retry
     * are discarded, not merged.
     */
    fun loadHotThemes() {
        val prefs = requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
        val apiPreference = requireContext().getSharedPreferences("sharedapi", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val context = requireContext().applicationContext

        // Builds the API client with its converter and creates the service
        val builder = Retrofit.Builder()
        builder.baseUrl(BuildConfig.BASE_URL)
        builder.addConverterFactory(GsonConverterFactory.create())
        val service = builder.build().create(HotThemeApiService::class.java)
        val flow = Pager(PagingConfig(pageSize = 10)) {
            // A new source is built for each pager request, and each one receives this fragment's
            // progress bar and retry button.
            HotThemePagingSource(
                requireContext(), service,
                progressBar, retryButton
            )
        }

        // Keeps loaded pages for the view's lifecycle so re-collection does not refetch.
        val flow2 = flow.flow.cachedIn(viewLifecycleOwner.lifecycleScope)
        var hotAdapter = HotAdapter()


        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // The lookup returns 1 for every position, so each row holds exactly two themes.
        gridLayoutManager.spanSizeLookup = SpanLookup(hotAdapter)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = hotAdapter

        // The previous load's collector stops here, and the view's scope ends both with the view.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // Each new PagingData cancels the submission of the previous one before it is handed
            // to the adapter.
            flow2.collectLatest { pa ->
                hotAdapter.submitData(pa)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,

        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_hot_theme, container, false)
        Log.d(
            "kjkhjkhkkjkk",
            "onCreateView: Fragment3dInner "
        )



        progressBar = view.findViewById(R.id.progressbarhot)
        recyclerView = view.findViewById(R.id.recyclerviewhotthemeinner)
        retryButton = view.findViewById(R.id.retry)


        // This call must come after the three findViewById calls, since loadHotThemes reads those
        // lateinit fields.
        loadHotThemes()




        // The listener receives this fragment so it can act on the fragment's views and loading.
        retryButton.setOnClickListener(HotThemeRetryListener(this@HotThemeFragment))
        return view
    }

    class SpanLookup(private val adapter: HotAdapter) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }
}
