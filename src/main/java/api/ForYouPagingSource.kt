package api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import app.api.ListPagingSource
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemForyou

/** Pages the "for you" themes from ForYouApiService, as ListPagingSource does for every list. */
class ForYouPagingSource(
    val context: Context,
    private val apiService: ForYouApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<ResponseItemForyou>(progressBar, retry) {

    override suspend fun fetch(page: Int, size: Int): List<ResponseItemForyou> =
        apiService.getForYouThemes(page, size).response
}
