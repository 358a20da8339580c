package api

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ApiResponseForyou
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The theme API's list of "for you" themes: page is the 0-based page index and size the number of
 * items a page holds, so a call returns items page * size up to page * size + size (fewer at the
 * end).
 */
interface ForYouApiService {
    @GET("themes/foryou")
    suspend fun getForYouThemes(@Query("page") page: Int, @Query("size") size: Int): ApiResponseForyou
}
