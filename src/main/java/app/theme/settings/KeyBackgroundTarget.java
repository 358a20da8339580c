package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import graphics.BitmapUtils;
import h5.xz;

import java.io.ByteArrayOutputStream;

/**
 * Receives the loaded bitmap, converts it with BitmapUtils.transform and stores the PNG bytes
 * under "keybgdrawable".
 */
public final class KeyBackgroundTarget extends r3.g_2 {
    public final ThemeAdapter host;

    public KeyBackgroundTarget(ThemeAdapter host) {
        // Passes 300, 300 where the icon targets pass 100, 100.
        super(300, 300);
        this.host = host;
    }

    @Override
    public final void f(Object resource, s3.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmapBorder = BitmapUtils.transform(bitmap);
        // If transform returns null, an empty byte array is stored. PNG ignores the quality value
        // 100.
        if (bitmapBorder != null) {
            bitmapBorder.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] byteArray = stream.toByteArray();
        SharedPreferences mSharedPref = host.prefs;
        xz.f(mSharedPref);
        // Stores the PNG bytes through the editor under the given key.
        android.support.v4.media.a_2.a(byteArray, 0, mSharedPref.edit(), "keybgdrawable");
    }
}
