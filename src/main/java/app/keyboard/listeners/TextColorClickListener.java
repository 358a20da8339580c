/*
 * Opens a color picker for the key text color when the view is clicked. The picker starts on the
 * activity's defaultTextColor, and the result goes to a TextColorPickerCallback for the same
 * activity.
 */
package app.keyboard.listeners;

import android.view.View;

import colorpicker.ColorPickerDialog;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorClickListener implements View.OnClickListener{

    public final CreateMyOwnTheme activity;
    public TextColorClickListener(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;
    }


    @Override
    public final void onClick(View v)
    {
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
        // The color picker is shown through its alertDialog field.
        new ColorPickerDialog(createMyOwnTheme, createMyOwnTheme.defaultTextColor, new TextColorPickerCallback(createMyOwnTheme)).alertDialog.show();
    }





}
