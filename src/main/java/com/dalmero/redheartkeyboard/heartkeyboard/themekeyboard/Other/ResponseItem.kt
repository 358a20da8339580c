/*
 * Immutable record holding an id, a thumb string and a FeatureItem list; @Keep stops shrinking
 * from removing it.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ResponseItem(
    val id: Int,
    val thumb: String,
    val feature: List<FeatureItem>
)
