/*
 * Glide target for the delete key icon, requested at 100 by 100. It runs the bitmap through
 * BitmapUtils.convertBitmap, compresses the result to a lossless PNG, and stores the Base64 text
 * under "deletebuttonicon" in owner.prefs. apply() updates the in-memory preferences at once and
 * writes them to disk in the background.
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

public final class HotDeleteIconTarget extends CustomTarget<Bitmap> {
    public final HotAdapter owner;

    public HotDeleteIconTarget(HotAdapter owner) {
        super(100, 100);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // If convertBitmap gives null, nothing is compressed, and a zero-length array is encoded
        // and stored anyway.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        // Throws inside the Glide callback if owner.prefs has not been set by the time the image
        // arrives.
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("deletebuttonicon", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    /**
     * Left empty because no view or bitmap reference is held that would need clearing.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
