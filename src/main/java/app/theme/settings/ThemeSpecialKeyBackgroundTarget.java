package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import h5.xz;

import java.io.ByteArrayOutputStream;

public final class ThemeSpecialKeyBackgroundTarget extends r3.g_2 {
    public final ThemeAdapter adapter;
    public ThemeSpecialKeyBackgroundTarget(ThemeAdapter adapterss) {
        super(300, 300);
        this.adapter = adapterss;
    }

    @Override
    public final void f(Object resource, s3.d_2 transition) {
        Bitmap bitmap;


        bitmap = (Bitmap) resource;

        // Unlike the other targets, this one skips BitmapUtils.convert; getBitmap returns the same
        // bitmap passed to the BitmapDrawable.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap drawableBitmap = drawable.getBitmap();
        if (drawableBitmap != null) {
            drawableBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A null resource leaves b empty, and the empty array is still stored.
        byte[] b = stream.toByteArray();

        // GifSpecialKeyBackgroundTarget writes the same key, so whichever finishes last wins.
        // ThemeAdapter.j must have run first, or prefs is null.
        SharedPreferences prefs = this.adapter.prefs;
        xz.f(prefs);
        // stores the PNG bytes in the preferences under this key
        android.support.v4.media.a_2.a(b, 0, prefs.edit(), "specialkeybgdrawable");

    }
}
