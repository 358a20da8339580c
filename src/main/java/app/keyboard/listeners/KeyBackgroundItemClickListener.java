/*
 * Handles a tap in the key background grid that ThemeCreateClickListener shows. It closes the
 * picker dialog, stores the drawable resource id at the tapped position as custom_key_bg, commits,
 * and has the activity reapply its stored theme. SaveThemeClickListener later copies that
 * preference into a saved theme.
 */
package app.keyboard.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class KeyBackgroundItemClickListener implements AdapterView.OnItemClickListener {

    public final Dialog dialog;
    public final CreateMyOwnTheme activity;

    public KeyBackgroundItemClickListener(Dialog dialog,CreateMyOwnTheme createMyOwnTheme){
        this.dialog=dialog;
        this.activity=createMyOwnTheme;

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
        // The dialog is dismissed first, so it closes even if a later step throws.
        dialog.dismiss();
        SharedPreferences.Editor editor = createMyOwnTheme.prefsEditor;
        Intrinsics.checkNotNull(editor);
        ArrayList<Integer> iconResIds = createMyOwnTheme.iconResIds;
        // iconResIds must be non-null. A tap past its end throws IndexOutOfBoundsException from
        // get.
        Intrinsics.checkNotNull(iconResIds);
        // position is the grid position. It indexes iconResIds, the same list given to the grid's
        // adapter, so position and resource id match.
        Integer keyBgRes = iconResIds.get(position);
        Intrinsics.checkNotNullExpressionValue(keyBgRes, "get(...)");
        // putInt unboxes the Integer. The not-null check above throws first if the list holds a
        // null entry.
        editor.putInt("custom_key_bg", keyBgRes);
        SharedPreferences.Editor editor2 = createMyOwnTheme.prefsEditor;
        Intrinsics.checkNotNull(editor2);
        editor2.commit();
        // This runs after the synchronous commit, so custom_key_bg is already stored when the
        // theme is reapplied.
        createMyOwnTheme.applyStoredTheme();
    }




}
