/*
 * Checks ApplyKeyboardActivity's setup steps. While the keyboard is not enabled, the apply button
 * shows a sheet whose button opens the input-method settings. Once it is enabled but not the
 * default, a sheet's select button asks for the system keyboard picker. Once it is also the
 * default, regaining window focus starts the preview and finishes the screen.
 * AppTestSupport.setKeyboard(enabled, default) sets the state before each step, and PickerShadow
 * counts picker requests.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import support.AppTestSupport;

/**
 * The Config installs PickerShadow in place of Robolectric's own InputMethodManager shadow for
 * every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApplyKeyboardActivityTest.PickerShadow.class)
public class ApplyKeyboardActivityTest {
    /** Counts the system keyboard pickers the app asks for, which Robolectric does not record. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * The counter is static so the test can read and reset it without the shadow instance. It
         * is never reset automatically, so the test zeroes it just before the tap it measures.
         */
        static int pickersShown;

        @Implementation
        protected void showInputMethodPicker() {
            // Only counts the call; nothing is shown.
            pickersShown++;
        }
    }

    @Test
    public void enableSheetOpensInputMethodSettingsThenSelectSheetOpensThePicker() {
        AppTestSupport.setKeyboard(false, false);
        ActivityController<ApplyKeyboardActivity> controller = Robolectric.buildActivity(ApplyKeyboardActivity.class).setup();
        ApplyKeyboardActivity activity = controller.get();
        activity.findViewById(R.id.applytheme).performClick();
        Dialog enableSheet = ShadowDialog.getLatestDialog();
        assertTrue(enableSheet.isShowing());
        enableSheet.findViewById(R.id.enable).performClick();
        // The enable button must start an activity with the input-method settings action, and its
        // sheet must close.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(enableSheet.isShowing());

        // Back from the settings with the keyboard enabled: the select sheet offers the picker.
        AppTestSupport.setKeyboard(true, false);
        // Only the pause and resume drive the next sheet; no click is involved.
        controller.pause().resume();
        Dialog selectSheet = ShadowDialog.getLatestDialog();
        assertTrue(selectSheet.isShowing());
        PickerShadow.pickersShown = 0;
        selectSheet.findViewById(R.id.select).performClick();
        assertFalse(selectSheet.isShowing());
        // The picker request is only counted after the main looper has run for 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, PickerShadow.pickersShown);
    }

    @Test
    public void applyButtonOffersTheSelectSheetWhileAnotherEnabledKeyboardIsTheDefault() {
        AppTestSupport.setKeyboard(true, false);
        Application app = RuntimeEnvironment.getApplication();
        // This names this app's keyboard service, built from the application's package name.
        InputMethodInfo ours = new InputMethodInfo(app.getPackageName(),
                app.getPackageName() + ".themekeyboard.Service.CustomKeyboardService", "keyboard", null);
        InputMethodInfo other = new InputMethodInfo("com.example.other", "com.example.other.OtherKeyboard", "other", null);
        // With the other keyboard listed first, this app's keyboard is enabled but not at index 0.
        // The sheet must still be the select one, which is recognised by its select button.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(other, ours));
        ApplyKeyboardActivity activity = Robolectric.buildActivity(ApplyKeyboardActivity.class).setup().get();
        activity.findViewById(R.id.applytheme).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.select));
    }

    @Test
    public void focusOpensThePreviewOnlyOnceTheKeyboardIsEnabledAndTheDefault() {
        AppTestSupport.setKeyboard(true, false);
        // With DEFAULT_INPUT_METHOD cleared the setting reads back as null, and the first focus
        // change must cope with that.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, null);
        ActivityController<ApplyKeyboardActivity> controller = Robolectric.buildActivity(ApplyKeyboardActivity.class).setup();
        ApplyKeyboardActivity activity = controller.get();
        controller.windowFocusChanged(true); // no default keyboard recorded: nothing happens, nothing crashes
        AppTestSupport.setKeyboard(true, false);
        // Focus is dropped and regained so that each check sees a fresh gain of focus; with the
        // keyboard enabled but not the default, nothing may start.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        AppTestSupport.setKeyboard(true, true);
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertEquals(PreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Starting the preview also finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
