/*
 * Wraps a list of ResponseItemGifs values under a single response property.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ApiResponseGifs(
    val response: List<ResponseItemGifs>
)
