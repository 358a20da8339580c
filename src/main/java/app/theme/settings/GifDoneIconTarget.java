/*
 * Receives an icon bitmap loaded for a 100 by 100 target and passes it through
 * BitmapUtils.convertBitmap. It compresses the result to a full-quality PNG and saves the Base64
 * text under "donebuttonicon" in the host GifAdapter's preferences. When the conversion yields
 * null, the empty stream is still encoded and saved.
 */
package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import bitmaps.BitmapUtils;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

/**
 * Same work as Theme3dDoneIconTarget for GifAdapter. Both write "donebuttonicon", so the last one
 * to finish wins.
 */
public final class GifDoneIconTarget extends CustomTarget<Bitmap> {
    public final GifAdapter host;

    public GifDoneIconTarget(GifAdapter host) {
        // Icons are requested at 100 by 100 pixels, smaller than the 300 by 300 used for
        // backgrounds.
        super(100, 100);
        this.host = host;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmapBorder = BitmapUtils.convertBitmap(bitmap);
        if (bitmapBorder != null) {
            bitmapBorder.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] byteArray = stream.toByteArray();
        SharedPreferences mSharedPref = host.prefs;
        // Throws NullPointerException if the host's preferences were never set.
        Intrinsics.checkNotNull(mSharedPref);
        // Stores the PNG bytes through the editor under the given key.
        mSharedPref.edit().putString("donebuttonicon", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    /**
     * Nothing to release, because the bitmap is not kept.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
