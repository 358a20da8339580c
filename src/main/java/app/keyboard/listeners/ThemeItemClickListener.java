/*
 * A click handler whose kind chooses its behaviour. Kind 0 uses the clicked view's id as the key
 * into the theme editor's themeResIds. It stores that resource as theme_bg and the id as
 * theme_pos, empties bg_uri, zeroes bg_color, commits and reapplies the theme. Any other kind
 * opens LanguageActivity from the themes fragment.
 */
package app.keyboard.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.LanguageActivity;

import app.fragment.ThemesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * A CreateMyOwnTheme for kind 0 and a ThemesFragment otherwise.
     */
    public final Object target;

    public ThemeItemClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CreateMyOwnTheme createMyOwnTheme = (CreateMyOwnTheme) this.target;
                Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
                // Each preset view's id must be present in themeResIds;
                // checkNotNullExpressionValue throws if get returns null for it.
                int id = view.getId();
                Log.d("sjksdshskdshdk", "add_hv_theme_layout: ");
                SharedPreferences.Editor editor = createMyOwnTheme.prefsEditor;
                Intrinsics.checkNotNull(editor);
                Integer themeBgRes = createMyOwnTheme.themeResIds.get(id);
                Intrinsics.checkNotNullExpressionValue(themeBgRes, "get(...)");
                editor.putInt("theme_bg", themeBgRes);
                SharedPreferences.Editor editor2 = createMyOwnTheme.prefsEditor;
                Intrinsics.checkNotNull(editor2);
                // Emptying bg_uri and zeroing bg_color replaces any stored image or colour choice
                // with the preset.
                editor2.putString("bg_uri", "");
                SharedPreferences.Editor editor3 = createMyOwnTheme.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                editor3.putInt("bg_color", 0);
                SharedPreferences.Editor editor4 = createMyOwnTheme.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                editor4.putInt("theme_pos", id);
                SharedPreferences.Editor editor5 = createMyOwnTheme.prefsEditor;
                Intrinsics.checkNotNull(editor5);
                // commit is synchronous, so applyStoredTheme on the next line reads the new
                // values.
                editor5.commit();
                createMyOwnTheme.applyStoredTheme();
                return;
            default:
                Fragment themesFragment = (ThemesFragment) this.target;
                Intrinsics.checkNotNullParameter(themesFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached at
                // click time.
                themesFragment.startActivity(new Intent(themesFragment.requireContext(), LanguageActivity.class));
                return;
        }
    }
}
