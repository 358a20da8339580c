/*
 * Requests the soft keyboard for a view held in a Kotlin Ref.ObjectRef, then sets the activity
 * window's soft input state to visible.
 */
package app.keyboard.listeners

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity
import kotlin.jvm.internal.Ref

class ShowSoftInputTask(val activity: PreviewActivity, val editText: Ref.ObjectRef<*>) : Runnable {
    override fun run() {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The ref's element is cast to View, which throws ClassCastException if it holds anything
        // else.
        inputMethodManager.showSoftInput(editText.element as View, InputMethodManager.SHOW_IMPLICIT)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
