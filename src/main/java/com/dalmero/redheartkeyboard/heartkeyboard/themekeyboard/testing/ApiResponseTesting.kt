/*
 * Root record holding one list of ResponseItemTesting groups, each grouping FeatureItemTesting
 * entries.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.testing

import androidx.annotation.Keep

@Keep
data class ApiResponseTesting(

    val response: List<ResponseItemTesting>
)
