/*
 * Wraps a list of ResponseItemHot values under a single response property.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ApiResponseHot(
    val response: List<ResponseItemHot>
)
