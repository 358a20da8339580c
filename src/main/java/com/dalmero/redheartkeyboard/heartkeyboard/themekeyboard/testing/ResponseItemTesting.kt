package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.testing

import androidx.annotation.Keep

/**
 * Keep preserves these names through shrinking; this id is an Int, while FeatureItemTesting ids are
 * Strings.
 */
@Keep
data class ResponseItemTesting(

    val id: Int,
    val thumb: String,
    val testing: List<FeatureItemTesting>

)
