package app.api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemGifs

/** Pages the GIF themes from GifsApiService, as ListPagingSource does for every list. */
class GifsPagingSource(
    val context: Context,
    private val apiService: GifsApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<ResponseItemGifs>(progressBar, retry) {

    override suspend fun fetch(page: Int, size: Int): List<ResponseItemGifs> =
        apiService.getGifs(page, size).response
}
