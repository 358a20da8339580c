/*
 * Immutable record holding an id, a thumb string and a gifslist of FeatureItemGifs; @Keep stops
 * shrinking from removing it.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ResponseItemGifs(
    val id: Int,
    val thumb: String,
    val gifslist: List<FeatureItemGifs>
)
