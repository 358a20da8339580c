/*
 * Saves a picked language name to the service's preferences editor, then hides the language
 * picker, shows the keyboard and refreshes it; every service field used must be non-null, or `!!`
 * throws.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service

import android.view.View

import kotlin.jvm.internal.Lambda

/** Stores the chosen keyboard language and switches back to the keyboard view. */
class LanguageSelectedCallback(
    private val service: CustomKeyboardService
) : Lambda<Unit>(1), Function1<String, Unit> {

    // -----------------------
    // MARK: --- Public ---
    // -----------------------
    override fun invoke(item: String) {
        service.prefsEditor!!.putString("keyboardlangshared", item)
        service.prefsEditor!!.commit()
        service.prefsEditor!!.apply()

        // The language container is hidden before the keyboard view is shown and refreshed, so the
        // redraw uses the newly stored language.
        service.languageContainer!!.visibility = View.GONE
        service.keyboardView!!.visibility = View.VISIBLE
        service.refreshKeyboard()
    }
}
