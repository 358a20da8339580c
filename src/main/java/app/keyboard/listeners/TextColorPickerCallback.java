/*
 * Applies the text color picked in the color dialog to a CreateMyOwnTheme activity. A pick updates
 * the activity's defaultTextColor, commits it as custom_text_color, reapplies the stored theme and
 * paints the font color swatch. A cancel shows a toast only.
 */
package app.keyboard.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import colorpicker.ColorPickerDialog;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

public final class TextColorPickerCallback implements ColorPickerDialog.OnColorPickedListener {

    public final CreateMyOwnTheme activity;
    public TextColorPickerCallback(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;

    }

    @Override
    public final void onColorPicked(ColorPickerDialog dialog, int textColor)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Both the text and background click listeners start the picker from defaultTextColor, so
        // after this the next picker of either kind opens on this color.
        this.activity.defaultTextColor = textColor;
        SharedPreferences.Editor editor = this.activity.prefsEditor;
        Intrinsics.checkNotNull(editor);
        editor.putInt("custom_text_color", textColor);
        SharedPreferences.Editor editor2 = this.activity.prefsEditor;
        Intrinsics.checkNotNull(editor2);
        // The commit is synchronous, so applyStoredTheme on the next line runs with
        // custom_text_color already stored.
        editor2.commit();
        this.activity.applyStoredTheme();
        View fontColorImage = this.activity.fontColorImage;
        Intrinsics.checkNotNull(fontColorImage);
        // The swatch is painted after the theme is reapplied, so it is not updated if
        // applyStoredTheme throws.
        fontColorImage.setBackgroundColor(textColor);
    }




    @Override
    public final void onCancel(ColorPickerDialog dialog)
    {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Toast.makeText(this.activity, "Cancel", Toast.LENGTH_SHORT).show();
    }



}
