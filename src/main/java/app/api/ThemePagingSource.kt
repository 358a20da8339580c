package app.api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem

/** Pages the featured themes from ThemeApiService, as ListPagingSource does for every list. */
class ThemePagingSource(
    val context: Context,
    private val apiService: ThemeApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<ResponseItem>(progressBar, retry) {

    override suspend fun fetch(page: Int, size: Int): List<ResponseItem> =
        apiService.getThemes(page, size).response
}
