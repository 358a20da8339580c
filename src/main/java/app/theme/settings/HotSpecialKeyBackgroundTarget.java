/*
 * Glide target that stores the loaded bitmap, as a Base64 string of its PNG bytes, under
 * "specialkeybgdrawable" in the owning HotAdapter's prefs. Unlike the other targets shown, it
 * applies no BitmapUtils conversion.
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

public final class HotSpecialKeyBackgroundTarget extends CustomTarget<Bitmap> {
    public final HotAdapter owner;

    public HotSpecialKeyBackgroundTarget(HotAdapter owner) {
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The bitmap is wrapped in a BitmapDrawable and read straight back, so the same bitmap is
        // compressed unchanged at the 300 by 300 size requested from Glide.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = drawable.getBitmap();
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        // owner.prefs must be assigned before the load finishes; a null value throws here and
        // nothing is stored.
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("specialkeybgdrawable", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
