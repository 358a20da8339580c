/*
 * Checks PreviewActivity, which shows a theme's background, thumbnail and name from its launch
 * extras along with a focused text field. The first test serves the background from the local API
 * started by startApi and passes the thumbnail as a base64 data URL. It then polls with waitUntil
 * until both images have loaded at the expected sizes. The second test checks the bundled
 * fallbacks when the extras are missing or the thumbnail is empty.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.startApi;
import static support.AppTestSupport.waitUntil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    @Test
    public void showsTheThemeOpensTheKeyboardOnItsFieldAndBackGoesToTheMainScreen() throws Exception {
        startApi();
        // a thumbnail twice as wide as high, so that it shows which picture went where
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // 64 x 32 keeps a 2:1 ratio, so the thumbnail scaled to 300 px high comes out 600 px wide
        // in the wait below.
        Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 on one line, as a data URL needs.
        String wideThumbnail = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("ThemevaluePreview", BuildConfig.BASE_URL + "images/bg_red.png")
                .putExtra("smallpreviewicon", wideThumbnail)
                .putExtra("themename", "Ruby Heart 1");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        View background = preview.findViewById(R.id.previewactivitybg);
        View icon = preview.findViewById(R.id.smallpreviewicon);
        assertEquals("Ruby Heart 1", ((TextView) preview.findViewById(R.id.themename)).getText().toString());
        View field = preview.findViewById(R.id.edittextpreview);
        // The field takes focus at once, but the soft keyboard appears only after a delay. It is
        // not visible right after setup and is visible once 200 ms have run.
        assertTrue(field.hasFocus());
        InputMethodManager keyboard = preview.getSystemService(InputMethodManager.class);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // the square background filling 800 px, blurred (BlurTransformation samples it down by 2); the
        // thumbnail filling 300 px high, as it is
        waitUntil(() -> width(background.getBackground()) == 400 && width(icon.getBackground()) == 600);

        // Back finishes the preview and explicitly starts MainActivity.
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutABackgroundOrThumbnailItShowsTheBundledPictureAndTheAppName() {
        // none carries no extras. noThumbnail has a background URL and a name but an empty
        // thumbnail string. Both are checked right after setup.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class);
        Intent noThumbnail = new Intent(none).putExtra("ThemevaluePreview", BuildConfig.BASE_URL + "images/bg_red.png")
                .putExtra("smallpreviewicon", "").putExtra("themename", "Ruby Heart 1");
        for (Intent intent : new Intent[] {none, noThumbnail}) {
            PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
            assertEquals(R.drawable.blurr_previewscreen,
                    shadowOf(preview.findViewById(R.id.previewactivitybg).getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.icon,
                    shadowOf(preview.findViewById(R.id.smallpreviewicon).getBackground()).getCreatedFromResId());
            assertEquals(preview.getString(R.string.app_name),
                    ((TextView) preview.findViewById(R.id.themename)).getText().toString());
        }
    }

    private static int width(Drawable drawable) {
        // Returns -1 for anything other than a loaded bitmap, such as a resource placeholder, so
        // waitUntil keeps polling.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }
}
