/*
 * Closes whichever dialog reported the click, ignoring which button or item was pressed.
 */
package app.keyboard.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance suffices.
     */
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
