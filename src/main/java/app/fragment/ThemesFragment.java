package app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.keyboard.listeners.PermissionClickListener;
import app.keyboard.listeners.ResetClickListener;
import app.keyboard.listeners.ThemeCreateClickListener;
import app.keyboard.listeners.ThemeItemClickListener;
import app.support.PreferencesHelper;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

/**
 * The Settings tab: opens My Themes, the keyboard languages and the theme editor, resets the
 * keyboard look, and switches the settings the splash and the keyboard read. A switch stores
 * "true" or "false" in the default preferences; a missing value counts as on.
 */
public final class ThemesFragment extends Fragment {
    public SharedPreferences.Editor prefsEditor;
    public PreferencesHelper preferencesHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_themes, container, false);
        // This is the file the keyboard reads its look from.
        this.prefsEditor = requireContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit();
        this.preferencesHelper = new PreferencesHelper(requireContext());
        view.findViewById(R.id.mythemes).setOnClickListener(new PermissionClickListener(this, 1));
        view.findViewById(R.id.keyboardlanguages).setOnClickListener(new ThemeItemClickListener(this, 1));
        view.findViewById(R.id.createtheme).setOnClickListener(new ThemeCreateClickListener(this, 1));
        view.findViewById(R.id.resetkeyboard).setOnClickListener(new ResetClickListener(this, 1));
        bindSwitch(view, R.id.keypreviewswitch, "Keypreviewuserfalse", "Key Preview");
        bindSwitch(view, R.id.dictionaryswitch, "Dictionaryuserfalse", "Dictionary");
        bindSwitch(view, R.id.soundswitch, "Sounduserfalse", null);
        bindSwitch(view, R.id.vibrationswitch, "Vibrationuserfalse", null);
        return view;
    }

    /** readKey, where not null, is the key the keyboard reads, which the splash otherwise derives only at the next start. */
    private void bindSwitch(View view, int id, String key, String readKey) {
        CompoundButton toggle = view.findViewById(id);
        toggle.setChecked(!this.preferencesHelper.getPreferenceString(key).equalsIgnoreCase("false"));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            this.preferencesHelper.putPreferenceString(key, String.valueOf(checked));
            if (readKey != null) {
                this.preferencesHelper.putPreferenceString(readKey, String.valueOf(checked));
            }
        });
    }
}
