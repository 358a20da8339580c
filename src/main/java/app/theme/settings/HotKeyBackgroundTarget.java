/*
 * Glide target that turns a loaded bitmap into a Base64 string of its PNG bytes, after
 * BitmapUtils.convertBitmap, and stores it under "keybgdrawable" in the owning HotAdapter's prefs.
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

public final class HotKeyBackgroundTarget extends CustomTarget<Bitmap> {
    public final HotAdapter owner;

    public HotKeyBackgroundTarget(HotAdapter owner) {
        // Glide is asked to deliver the bitmap at 300 by 300.
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // When convertBitmap returns null nothing is compressed, so an empty byte array is encoded
        // and still overwrites the stored value.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        // owner.prefs must be assigned before the load completes; if it is null this throws.
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("keybgdrawable", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
