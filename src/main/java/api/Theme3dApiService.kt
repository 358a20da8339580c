package api

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ApiResponse3D
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The theme API's list of 3D themes: page is the 0-based page index and size the number of items a
 * page holds, so a call returns items page * size up to page * size + size (fewer at the end).
 */
interface Theme3dApiService {
    @GET("themes/3d")
    suspend fun get3dThemes(@Query("page") page: Int, @Query("size") size: Int): ApiResponse3D
}
