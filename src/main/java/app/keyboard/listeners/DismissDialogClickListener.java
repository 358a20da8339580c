/*
 * Dismisses the dialog it was built with when the view is clicked, and keeps no other state.
 */
package app.keyboard.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener{

    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog ){
        this.dialog=dialog;

    }



    @Override
    public final void onClick(View v)
    {
        Dialog dialog = this.dialog;
        // A null dialog throws NullPointerException here at click time, not at construction.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

}
