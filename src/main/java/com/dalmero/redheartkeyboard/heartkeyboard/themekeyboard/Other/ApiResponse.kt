/*
 * Wraps a list of ResponseItem values under a single response property.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ApiResponse(
    val response: List<ResponseItem>
)
