/*
 * Opens MainActivity on its settings tab and checks the settings fragment against the app's two
 * preference stores: the default shared preferences and "photo_keyboard". It covers three things:
 * the buttons that start other screens, the four switches that show and store their state, and
 * reset, which rewrites the applied theme's keys and then shows a toast after a short delay. The
 * fields read and write the same stores the app uses, so the tests can set up state before opening
 * the screen and check what the fragment wrote.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.support.AdManager;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.LanguageActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MyThemes;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ThemesFragmentTest {
    private final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final SharedPreferences keyboard = RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AdManager.interstitialAd = null;
    }

    @Test
    public void buttonsOpenMyThemesKeyboardLanguagesAndTheThemeEditor() {
        MainActivity activity = openSettingsTab();
        // The three arrays line up by index: each button must start the screen at the same
        // position.
        int[] buttons = {R.id.mythemes, R.id.keyboardlanguages, R.id.createtheme};
        Class<?>[] screens = {MyThemes.class, LanguageActivity.class, CreateMyOwnTheme.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.settingFragment.getView().findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only its own button's start.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void switchesShowAndStoreTheirSettings() {
        // Only sound is stored as off before the screen opens; the other switches have no stored
        // value and must start on.
        defaults.edit().putString("Sounduserfalse", "false").commit();
        MainActivity activity = openSettingsTab();
        int[] switches = {R.id.keypreviewswitch, R.id.dictionaryswitch, R.id.soundswitch, R.id.vibrationswitch};
        String[] keys = {"Keypreviewuserfalse", "Dictionaryuserfalse", "Sounduserfalse", "Vibrationuserfalse"};
        // Key preview and dictionary are also copied to the keys named here; null means no second
        // key is checked.
        String[] readByKeyboard = {"Key Preview", "Dictionary", null, null};
        for (int i = 0; i < switches.length; i++) {
            CompoundButton toggle = activity.settingFragment.getView().findViewById(switches[i]);
            boolean wasOn = toggle.isChecked();
            boolean storedOff = keys[i].equals("Sounduserfalse");
            assertEquals(keys[i], !storedOff, wasOn);
            toggle.performClick();
            // Settings are stored as the strings "true" and "false", not as booleans.
            assertEquals(keys[i], String.valueOf(!wasOn), defaults.getString(keys[i], null));
            if (readByKeyboard[i] != null) {
                assertEquals(readByKeyboard[i], String.valueOf(!wasOn), defaults.getString(readByKeyboard[i], null));
            }
        }
    }

    @Test
    public void resetClearsTheAppliedThemesKeysTurnsKeyPreviewBackOnAndThenSaysSo() {
        // Fills both stores with a previously applied theme, so every value checked after reset
        // has been changed by reset itself.
        SharedPreferences.Editor applied = keyboard.edit().putInt("key_bg_custom", 5).putInt("text_color", 5)
                .putBoolean("keypreviewboolean", false);
        String[] cleared = {"fontcoloricon", "keybgdrawable", "specialkeybgdrawable", "spacebuttondrawable",
                "bluredapithemebg", "themebackgroundapi", "donebuttonicon", "deletebuttonicon",
                "smallshiftbuttonicon", "bigshiftbuttonicon"};
        for (String key : cleared) {
            applied.putString(key, "x");
        }
        applied.putString("fontcolor", "#ffffff").putString("themeapi", "x").commit();
        String[] emptied = {"customkeyboardbg", "themeapi", "keyiconbg", "specialbtn"};
        SharedPreferences.Editor appliedDefaults = defaults.edit().putString("keyboardbgcolor", "#000000")
                .putString("keypreview", "x");
        for (String key : emptied) {
            appliedDefaults.putString(key, "x");
        }
        appliedDefaults.commit();

        MainActivity activity = openSettingsTab();
        activity.settingFragment.getView().findViewById(R.id.resetkeyboard).performClick();
        // Reset puts 0 back in the two colour ints and turns key preview on.
        assertEquals(0, keyboard.getInt("key_bg_custom", -1));
        assertEquals(0, keyboard.getInt("text_color", -1));
        assertTrue(keyboard.getBoolean("keypreviewboolean", false));
        assertEquals("", keyboard.getString("fontcolor", null));
        assertEquals("", keyboard.getString("themeapi", null));
        // The keys in cleared are removed, while the keys in emptied are kept and set to empty
        // text.
        for (String key : cleared) {
            assertFalse(key, keyboard.contains(key));
        }
        for (String key : emptied) {
            assertEquals(key, "", defaults.getString(key, null));
        }
        assertEquals("0", defaults.getString("keyboardbgcolor", null));
        assertFalse(defaults.contains("keypreview"));

        // There is no toast right after the click; the 100 ms of looper time below is what lets
        // the reset message appear.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.getString(R.string.reset_done), ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity openSettingsTab() {
        // The "Settings" extra makes the activity open on the settings tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragment_to_load", "Settings");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the work the activity posted while starting, so that settingFragment has a view
        // when the tests use it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
