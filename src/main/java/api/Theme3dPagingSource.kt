package api

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import app.api.ListPagingSource
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem3D

/** Pages the 3D themes from Theme3dApiService, as ListPagingSource does for every list. */
class Theme3dPagingSource(
    val context: Context,
    private val apiService: Theme3dApiService,
    progressBar: ProgressBar,
    retry: TextView
) : ListPagingSource<ResponseItem3D>(progressBar, retry) {

    override suspend fun fetch(page: Int, size: Int): List<ResponseItem3D> =
        apiService.get3dThemes(page, size).response
}
