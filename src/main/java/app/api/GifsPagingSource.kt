package app.api

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemGifs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pages the GIF themes from GifsApiService. The progress bar is hidden once a page arrives; a
 * failed load hides it too and shows the retry view, whose listener in the fragment reloads.
 */
class GifsPagingSource(
    val context: Context,
    private val apiService: GifsApiService,
    private val progressBar: ProgressBar,
    private val retry: TextView
) : PagingSource<Int, ResponseItemGifs>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseItemGifs> {
        // The key is the number of items already loaded, 0 for the first load. The first load
        // asks for three pages' worth and each later one for one page, so the key is always a
        // whole number of pages of loadSize and no item is fetched twice or skipped.
        val position = params.key ?: 0
        return try {
            val items = apiService.getGifs(position / params.loadSize, params.loadSize).response
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
            }
            LoadResult.Page(
                data = items,
                prevKey = null,
                // A short or empty page is the last one.
                nextKey = if (items.size < params.loadSize) null else position + items.size
            )
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
                retry.visibility = View.VISIBLE
            }
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ResponseItemGifs>): Int? = null
}
