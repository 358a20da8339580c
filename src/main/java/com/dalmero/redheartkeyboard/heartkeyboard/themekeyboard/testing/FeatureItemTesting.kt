/*
 * Immutable record for one entry in a ResponseItemTesting group's testing list. All fourteen
 * properties, including the id, are declared as non-null Strings, and their snake_case names are
 * used as written.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.testing

import androidx.annotation.Keep

@Keep
data class FeatureItemTesting(
    val id: String,
    val key_preview: String,
    val key_icon: String,
    val theme: String,
    val font_color: String,
    val thumb: String,
    val name: String,
    val special_button: String,
    val space_button: String,
    val delete_button: String,
    val done_button: String,
    val smallshift_button: String,
    val bigshift_button: String,
    val fontcolor_icon : String
)
