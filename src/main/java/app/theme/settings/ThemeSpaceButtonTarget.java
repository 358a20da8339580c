package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.graphics.BitmapUtils;
import h5.xz;

import java.io.ByteArrayOutputStream;

public final class ThemeSpaceButtonTarget extends r3.g_2 {
    public final ThemeAdapter adapter;
    public ThemeSpaceButtonTarget(ThemeAdapter adapterss) {
        super(300, 300);
        this.adapter = adapterss;
    }

    @Override
    public final void f(Object resource, s3.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // A null from BitmapUtils.convert leaves b as a zero-length array, and that empty value is
        // still stored.
        Bitmap newBitmap = BitmapUtils.convert(bitmap);

        if (newBitmap != null) {
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] b = baos.toByteArray();

        // GifSpaceButtonTarget writes the same key, so the later result overwrites the earlier.
        // prefs is null until ThemeAdapter.j has run.
        SharedPreferences prefs = this.adapter.prefs;
        xz.f(prefs);
        // stores the PNG bytes in the preferences under this key
        android.support.v4.media.a_2.a(b, 0, prefs.edit(), "spacebuttondrawable");

    }
}
