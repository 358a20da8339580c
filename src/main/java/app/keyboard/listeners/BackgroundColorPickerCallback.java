/*
 * Turns the background color picker's result into stored theme settings on a CreateMyOwnTheme
 * activity. A pick stages bg_color, sets theme_bg to 0 and clears bg_uri in the activity's shared
 * editor. It then paints the preview view, commits, and asks the activity to reapply its stored
 * theme. A cancel only shows a toast and leaves the preferences unchanged.
 */
package app.keyboard.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import colorpicker.ColorPickerDialog;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundColorPickerCallback implements ColorPickerDialog.OnColorPickedListener{

    public final CreateMyOwnTheme activity;
    public BackgroundColorPickerCallback(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;

    }


    @Override
    public final void onColorPicked(ColorPickerDialog dialog, int color)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        SharedPreferences.Editor editor = this.activity.prefsEditor;
        Intrinsics.checkNotNull(editor);
        // Each put only stages a value in the editor. Nothing reaches the preferences until the
        // commit below, so the three settings are written together.
        editor.putInt("bg_color", color);
        SharedPreferences.Editor editor2 = this.activity.prefsEditor;
        Intrinsics.checkNotNull(editor2);
        editor2.putInt("theme_bg", 0);
        SharedPreferences.Editor editor3 = this.activity.prefsEditor;
        Intrinsics.checkNotNull(editor3);
        editor3.putString("bg_uri", "");
        View keyColorShown = this.activity.keyColorShown;
        Intrinsics.checkNotNull(keyColorShown);
        // The preview is painted before the commit, so it changes even if the commit fails.
        keyColorShown.setBackgroundColor(color);
        SharedPreferences.Editor editor4 = this.activity.prefsEditor;
        Intrinsics.checkNotNull(editor4);
        // commit writes synchronously, so applyStoredTheme on the next line sees the new values if
        // it reads the preferences.
        editor4.commit();
        this.activity.applyStoredTheme();
    }




    @Override
    public final void onCancel(ColorPickerDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Toast.makeText(this.activity, "Cancel", Toast.LENGTH_SHORT).show();
    }



}
