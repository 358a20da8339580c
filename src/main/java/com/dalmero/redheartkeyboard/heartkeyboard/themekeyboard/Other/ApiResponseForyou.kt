/*
 * Wraps a list of ResponseItemForyou values under a single response property.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ApiResponseForyou(
    val response: List<ResponseItemForyou>
)
