package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import graphics.BitmapUtils;
import h5.xz;

import java.io.ByteArrayOutputStream;

/**
 * Same work as KeyBigShiftIconTarget for GifAdapter. Both write "bigshiftbuttonicon", so the last
 * one to finish wins.
 */
public final class ThemeBigShiftIconTarget extends r3.g_2 {
    public final GifAdapter host;

    public ThemeBigShiftIconTarget(GifAdapter host) {
        super(100, 100);
        this.host = host;
    }

    @Override
    public final void f(Object resource, s3.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmapBorder = BitmapUtils.transform(bitmap);
        // If transform returns null, an empty byte array is stored. PNG ignores the quality value.
        if (bitmapBorder != null) {
            bitmapBorder.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] byteArray = stream.toByteArray();
        SharedPreferences mSharedPref = host.prefs;
        xz.f(mSharedPref);
        // Stores the PNG bytes through the editor under the given key.
        android.support.v4.media.a_2.a(byteArray, 0, mSharedPref.edit(), "bigshiftbuttonicon");
    }
}
