package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import h5.xz;

import java.io.ByteArrayOutputStream;

public final class GifSpecialKeyBackgroundTarget extends r3.g_2 {
    public final GifAdapter adapter;
    public GifSpecialKeyBackgroundTarget(GifAdapter adapterss) {
        super(300, 300);
        this.adapter = adapterss;
    }

    @Override
    public final void f(Object resource, s3.d_2 transition) {
        Bitmap bitmap;


        bitmap = (Bitmap) resource;

        // The bitmap is not passed through BitmapUtils.convert; getBitmap returns the bitmap given
        // to the BitmapDrawable.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap drawableBitmap = drawable.getBitmap();
        if (drawableBitmap != null) {
            drawableBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A null resource leaves b empty, and that empty array is still stored.
        byte[] b = stream.toByteArray();

        // ThemeSpecialKeyBackgroundTarget writes the same key, so the later result overwrites the
        // earlier. prefs stays null until GifAdapter.j has run.
        SharedPreferences prefs = this.adapter.prefs;
        xz.f(prefs);
        // stores the PNG bytes in the preferences under this key
        android.support.v4.media.a_2.a(b, 0, prefs.edit(), "specialkeybgdrawable");

    }
}
