package app.keyboard.listeners;

import android.content.DialogInterface;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

/**
 * Holds no state, so one shared instance serves every dialog. It dismisses whichever dialog the
 * click came from.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.Companion companion = MainActivity.companion;
        dialog.dismiss();
    }
}
