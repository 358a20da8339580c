package app.api

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The paging the six theme and wallpaper lists share; each list's source only says how a page is
 * fetched. The progress bar is hidden once a page arrives; a failed load hides it too and shows the
 * retry view, whose listener in the fragment reloads.
 */
abstract class ListPagingSource<T : Any>(
    private val progressBar: ProgressBar,
    private val retry: TextView
) : PagingSource<Int, T>() {

    /** Items page * size up to page * size + size of the list (fewer at the end). */
    protected abstract suspend fun fetch(page: Int, size: Int): List<T>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The key is the number of items already loaded, 0 for the first load. The first load
        // asks for three pages' worth and each later one for one page, so the key is always a
        // whole number of pages of loadSize and no item is fetched twice or skipped.
        val position = params.key ?: 0
        return try {
            val items = fetch(position / params.loadSize, params.loadSize)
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

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
