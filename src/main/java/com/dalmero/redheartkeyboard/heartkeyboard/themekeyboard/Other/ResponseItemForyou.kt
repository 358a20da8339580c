/*
 * Immutable record holding an id, a thumb string and a foryoulist of FeatureItemForyou; @Keep
 * stops shrinking from removing it.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ResponseItemForyou(
    val id: Int,
    val thumb: String,
    val foryoulist: List<FeatureItemForyou>
)
