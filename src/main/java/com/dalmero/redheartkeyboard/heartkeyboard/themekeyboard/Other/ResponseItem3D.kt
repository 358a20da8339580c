/*
 * Immutable record holding an id, a thumb string and a D3 list of FeatureItem3D; @Keep stops
 * shrinking from removing it.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ResponseItem3D(
    val id: Int,
    val thumb: String,
    val D3: List<FeatureItem3D>
)
