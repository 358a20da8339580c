/*
 * Opens a color picker for the keyboard background when the view is clicked. The picker starts on
 * the activity's defaultTextColor, and the chosen color goes to a BackgroundColorPickerCallback
 * bound to the same activity.
 */
package app.keyboard.listeners;

import android.view.View;

import colorpicker.ColorPickerDialog;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundColorClickListener implements View.OnClickListener{

    public final CreateMyOwnTheme activity;
    public BackgroundColorClickListener(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;
    }


    @Override
    public final void onClick(View v)
    {
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        // If the listener was built with a null activity, this throws NullPointerException when
        // the view is clicked, not when the listener is constructed.
        Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
        new ColorPickerDialog(createMyOwnTheme, createMyOwnTheme.defaultTextColor, new BackgroundColorPickerCallback(createMyOwnTheme)).alertDialog.show();
    }



}
