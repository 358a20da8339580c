/*
 * Wraps a list of ResponseItem3D values under a single response property.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ApiResponse3D(
    val response: List<ResponseItem3D>
)
