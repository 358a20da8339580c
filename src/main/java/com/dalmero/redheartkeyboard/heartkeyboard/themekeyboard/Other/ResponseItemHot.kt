/*
 * Immutable record holding an id, a thumb string and a hotlist of FeatureItemHot; @Keep stops
 * shrinking from removing it.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class ResponseItemHot(
    val id: Int,
    val thumb: String,
    val hotlist: List<FeatureItemHot>
    )
