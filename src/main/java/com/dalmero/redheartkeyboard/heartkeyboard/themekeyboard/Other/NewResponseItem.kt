/*
 * Holds an Int id, unlike the String ids above, plus wall_thumb and wallpaper strings.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

@Keep
data class NewResponseItem(
    val id: Int,
    val wall_thumb: String,
    val wallpaper: String
)
