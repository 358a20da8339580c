/*
 * Restores the keyboard's appearance settings to defaults in two stores and then reports
 * completion. Through the fragment's prefsEditor it writes zeros, empty strings, nulls and one
 * true flag, and commits once after all the puts. It then writes a second set of string keys
 * through the fragment's PreferencesHelper, some of which share names with the editor's keys, such
 * as themeapi. Finally it posts a ResetDoneToast to the main looper 100 ms later.
 */
package app.keyboard.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.fragment.ThemesFragment;
import app.support.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

import tasks.ResetDoneToast;

/**
 * Kind 0 only dismisses a dialog. Any other kind resets the keyboard appearance settings through a
 * ThemesFragment. The target must be the type cast for that kind.
 */
public final class ResetClickListener implements View.OnClickListener {
    /**
     * 0 dismisses the dialog; every other value runs the reset.
     */
    public final int kind;
    /**
     * A Dialog for kind 0 and a ThemesFragment otherwise.
     */
    public final Object target;

    public ResetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                ThemesFragment settingsFragment = (ThemesFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // All edits go to one editor and nothing is stored until the commit below; under
                // SharedPreferences rules, putString with null removes that key.
                SharedPreferences.Editor editor = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor);
                editor.putInt("key_bg_custom", 0);
                SharedPreferences.Editor editor2 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor2);
                editor2.putInt("text_color", 0);
                SharedPreferences.Editor editor3 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor3);
                // fontcolor becomes an empty string, while fontcoloricon is removed, so readers
                // get "" for one and their own default for the other.
                editor3.putString("fontcolor", "");
                SharedPreferences.Editor editor4 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor4);
                editor4.putString("fontcoloricon", null);
                SharedPreferences.Editor editor5 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor5);
                editor5.putString("themeapi", "");
                SharedPreferences.Editor editor6 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor6);
                // The three key drawable entries are removed through the same editor reference.
                editor6.putString("keybgdrawable", null);
                editor6.putString("specialkeybgdrawable", null);
                editor6.putString("spacebuttondrawable", null);
                SharedPreferences.Editor editor7 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor7);
                editor7.putString("bluredapithemebg", null);
                SharedPreferences.Editor editor8 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor8);
                editor8.putString("themebackgroundapi", null);
                SharedPreferences.Editor editor9 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor9);
                // The only setting turned on rather than cleared.
                editor9.putBoolean("keypreviewboolean", true);
                SharedPreferences.Editor editor10 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor10);
                editor10.putString("donebuttonicon", null);
                SharedPreferences.Editor editor11 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor11);
                editor11.putString("deletebuttonicon", null);
                SharedPreferences.Editor editor12 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor12);
                editor12.putString("smallshiftbuttonicon", null);
                SharedPreferences.Editor editor13 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor13);
                editor13.putString("bigshiftbuttonicon", null);
                SharedPreferences.Editor editor14 = settingsFragment.prefsEditor;
                Intrinsics.checkNotNull(editor14);
                // commit writes synchronously before the PreferencesHelper writes start; its true
                // or false result is not checked.
                editor14.commit();
                PreferencesHelper preferencesHelper = settingsFragment.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper);
                // The second group uses string values only, including "0" for keyboardbgcolor and
                // null for keypreview.
                preferencesHelper.putPreferenceString("customkeyboardbg", "");
                PreferencesHelper preferencesHelper2 = settingsFragment.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper2);
                preferencesHelper2.putPreferenceString("keyboardbgcolor", "0");
                PreferencesHelper preferencesHelper3 = settingsFragment.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper3);
                preferencesHelper3.putPreferenceString("themeapi", "");
                PreferencesHelper preferencesHelper4 = settingsFragment.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper4);
                preferencesHelper4.putPreferenceString("keypreview", null);
                PreferencesHelper preferencesHelper5 = settingsFragment.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper5);
                preferencesHelper5.putPreferenceString("keyiconbg", "");
                PreferencesHelper preferencesHelper6 = settingsFragment.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper6);
                preferencesHelper6.putPreferenceString("specialbtn", "");
                // The main looper makes the task run on the main thread whatever thread called
                // onClick; 1 is the kind passed to ResetDoneToast.
                new Handler(Looper.getMainLooper()).postDelayed(new ResetDoneToast(settingsFragment, 1), 100);
                return;
        }
    }
}
