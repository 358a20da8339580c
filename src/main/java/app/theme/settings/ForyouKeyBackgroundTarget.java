/*
 * Receives a bitmap that Glide has loaded for a 300 by 300 target and runs it through
 * BitmapUtils.convertBitmap. It compresses the result to a full-quality PNG and saves the Base64
 * text under "keybgdrawable" in the owning ForyouAdapter's preferences. If the conversion returns
 * null, nothing is written to the stream, and the empty encoding still replaces any earlier value.
 */
package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import bitmaps.BitmapUtils;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public final class ForyouKeyBackgroundTarget extends CustomTarget<Bitmap> {
    public final ForyouAdapter owner;

    public ForyouKeyBackgroundTarget(ForyouAdapter owner) {
        // Glide sizes the request to this target, so the bitmap is fetched for 300 by 300 pixels.
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        // Throws NullPointerException when the adapter's preferences were never set, so no value
        // is stored.
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("keybgdrawable", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    /**
     * Nothing to release, because the bitmap is not kept after onResourceReady returns.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
