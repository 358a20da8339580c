/*
 * Checks three pieces of ThemeSplashScreen's start-up work. The first is which screen it opens
 * once the main looper runs its pending work. The second is the app language it applies from the
 * Languages preferences. The third is how it turns the user's stored switches into the Key Preview
 * and Dictionary settings. AppTestSupport.setKeyboard sets, before each launch, whether this
 * keyboard is enabled and whether it is the default.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ThemeSplashScreenTest {
    @Test
    public void opensKeyboardSetupUntilTheKeyboardIsEnabledAndTheDefaultThenTheMainScreen() {
        // Only a keyboard that is both enabled and the default leads to MainActivity. Every other
        // state goes to ApplyKeyboardActivity, including an enabled keyboard with no default input
        // method recorded.
        assertEquals(ApplyKeyboardActivity.class.getName(), route(false, false, false));
        assertEquals(ApplyKeyboardActivity.class.getName(), route(true, false, false));
        assertEquals(ApplyKeyboardActivity.class.getName(), route(true, false, true));
        assertEquals(MainActivity.class.getName(), route(true, true, false));
    }

    @Test
    public void appliesTheSavedAppLanguageWithTraditionalChineseAsARegion() {
        assertEquals(new Locale("fr"), launchWithLanguage("fr"));
        // The stored code TW is not applied as a language: it becomes Chinese with the region TW.
        assertEquals(new Locale("zh", "TW"), launchWithLanguage("TW"));
    }

    @Test
    public void onlyAStoredFalseInAnyCaseTurnsKeyPreviewOrDictionaryOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Keypreviewuserfalse holding FALSE in capitals still turns Key Preview off. Dictionary,
        // which has no stored switch, becomes true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Keypreviewuserfalse", "FALSE").commit();
        Robolectric.buildActivity(ThemeSplashScreen.class).create();
        assertEquals("false", stored("Key Preview"));
        assertEquals("true", stored("Dictionary"));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Keypreviewuserfalse", "true")
                .putString("Dictionaryuserfalse", "false").commit();
        Robolectric.buildActivity(ThemeSplashScreen.class).create();
        assertEquals("true", stored("Key Preview"));
        assertEquals("false", stored("Dictionary"));
    }

    /** Launches the splash with the keyboard in this state and returns the screen it opens once the ad answers. */
    private static String route(boolean enabled, boolean isDefault, boolean noDefaultRecorded) {
        AppTestSupport.setKeyboard(enabled, isDefault);
        if (noDefaultRecorded) {
            // Clearing DEFAULT_INPUT_METHOD covers a device with no default keyboard recorded at
            // all.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD, null);
        }
        ThemeSplashScreen splash = Robolectric.buildActivity(ThemeSplashScreen.class).create().get();
        // No activity may start during create. Routing happens only when the looper idles and the
        // interstitial's answer arrives.
        assertNull("routed before the interstitial answered", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static Locale launchWithLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Languages", Context.MODE_PRIVATE).edit()
                .putString("languageCode", code).commit();
        ThemeSplashScreen splash = Robolectric.buildActivity(ThemeSplashScreen.class).create().get();
        return splash.getResources().getConfiguration().locale;
    }

    private static String stored(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }
}
