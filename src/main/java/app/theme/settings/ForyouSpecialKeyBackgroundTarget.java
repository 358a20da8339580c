/*
 * Receives a bitmap loaded for a 300 by 300 target and compresses it to a full-quality PNG. It
 * saves the Base64 text under "specialkeybgdrawable" in the owning ForyouAdapter's preferences.
 * Unlike the key background target, it does not pass the bitmap through BitmapUtils.convertBitmap.
 */
package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public final class ForyouSpecialKeyBackgroundTarget extends CustomTarget<Bitmap> {
    public final ForyouAdapter owner;

    public ForyouSpecialKeyBackgroundTarget(ForyouAdapter owner) {
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The drawable only wraps the bitmap; getBitmap returns that same bitmap, so no conversion
        // happens.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = drawable.getBitmap();
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        // Throws NullPointerException if the adapter's preferences were never set.
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("specialkeybgdrawable", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
