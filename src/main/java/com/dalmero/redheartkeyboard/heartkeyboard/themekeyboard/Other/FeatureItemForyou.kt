/*
 * Holds fourteen read-only strings as one value; the data class supplies equality, hashing, copy
 * and component functions across all fields.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other

import androidx.annotation.Keep

/**
 * Keeps this class and its underscored property names intact through minification, since shrinking
 * could otherwise remove or rename them.
 */
@Keep
data class FeatureItemForyou(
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
    val fontcolor_icon: String,
)
