package app.api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem

/**
 * Pages the featured themes from FeaturedThemeApiService, as ListPagingSource does for every list.
 */
class FeaturedThemePagingSource(
    val context: Context,
    private val apiService: FeaturedThemeApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<ResponseItem>(progressBar, retry) {

    override suspend fun fetch(page: Int, size: Int): List<ResponseItem> =
        apiService.getThemes(page, size).response
}
