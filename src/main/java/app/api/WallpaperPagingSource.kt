/*
 * Supplies the wallpaper list's pages: ListPagingSource turns a load's key into a page index and
 * passes fetch that index and the load size.
 */
package app.api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.NewResponseItem

/** Pages the wallpapers from WallpaperApiService, as ListPagingSource does for every list. */
class WallpaperPagingSource(
    val context: Context,
    private val apiService: WallpaperApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<NewResponseItem>(progressBar, retry) {

    /**
     * An exception from the call reaches ListPagingSource.load, which shows the retry view.
     */
    override suspend fun fetch(page: Int, size: Int): List<NewResponseItem> =
        apiService.getWallpapers(page, size).response
}
