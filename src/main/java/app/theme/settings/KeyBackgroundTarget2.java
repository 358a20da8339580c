package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.graphics.BitmapUtils;
import h5.xz;

import java.io.ByteArrayOutputStream;

/**
 * Has no logic of its own beyond f, which encodes the loaded bitmap as PNG and saves it under
 * "keybgdrawable" in GifAdapter's preferences.
 */
public final class KeyBackgroundTarget2 extends r3.g_2 {
    public final GifAdapter adapter;

    public KeyBackgroundTarget2(GifAdapter adapterss) {
        super(300, 300);
        this.adapter = adapterss;
    }

    @Override
    public final void f(Object resource, s3.d_2 transition) {

        Bitmap drawable = (Bitmap) resource;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // If BitmapUtils.convert returns null, nothing reaches baos, so b is a zero-length array
        // and that empty value is still stored.
        Bitmap newBitmap = BitmapUtils.convert(drawable);

        if (newBitmap != null) {
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] b = baos.toByteArray();


        // GifAdapter.j is the only place prefs is assigned, so it is null until that adapter has
        // created a view holder.
        SharedPreferences prefs = this.adapter.prefs;
        xz.f(prefs);

        // stores the PNG bytes in the preferences under this key
        android.support.v4.media.a_2.a(b, 0, prefs.edit(), "keybgdrawable");


    }
}
