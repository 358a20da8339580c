/*
 * Closes the dialog that MainActivity returns from getDialog whenever a view is clicked; the
 * clicked view is ignored, so one instance can serve several views.
 */
package app.keyboard.listeners;

import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.getDialog().dismiss();
    }
}
