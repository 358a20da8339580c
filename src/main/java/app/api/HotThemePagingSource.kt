package app.api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemHot

/** Pages the hot themes from HotThemeApiService, as ListPagingSource does for every list. */
class HotThemePagingSource(
    val context: Context,
    private val apiService: HotThemeApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<ResponseItemHot>(progressBar, retry) {

    override suspend fun fetch(page: Int, size: Int): List<ResponseItemHot> =
        apiService.getHotThemes(page, size).response
}
