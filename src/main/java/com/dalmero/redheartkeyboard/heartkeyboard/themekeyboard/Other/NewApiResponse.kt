/*
 * Wraps a list of NewResponseItem entries under one response property.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class NewApiResponse(
    val response: List<NewResponseItem>
)
