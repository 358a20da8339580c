package app.api

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ApiResponseHot
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The theme API's list of hot themes: page is the 0-based page index and size the number of items a
 * page holds, so a call returns items page * size up to page * size + size (fewer at the end).
 */
interface HotThemeApiService {
    @GET("themes/hot")
    suspend fun getHotThemes(@Query("page") page: Int, @Query("size") size: Int): ApiResponseHot
}
