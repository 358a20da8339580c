package app.api

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The theme API's list of featured themes: page is the 0-based page index and size the number of
 * items a page holds, so a call returns items page * size up to page * size + size (fewer at the
 * end).
 */
interface FeaturedThemeApiService {
    @GET("themes/featured")
    suspend fun getThemes(@Query("page") page: Int, @Query("size") size: Int): ApiResponse
}
