/*
 * Opens the system input method picker from a Runnable, letting the user choose among enabled
 * keyboards when the task is run.
 */
package app.keyboard.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ApplyKeyboardActivity

class ShowInputPickerTask(val activity: ApplyKeyboardActivity) : Runnable {
    override fun run() {
        val inputMethodManager =
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showInputMethodPicker()
    }
}
