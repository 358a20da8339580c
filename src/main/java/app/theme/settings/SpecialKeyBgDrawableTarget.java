package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import checks.KotlinChecksKt;
import targets.SizedTarget;
import transitions.ResourceTransition;

import java.io.ByteArrayOutputStream;

/**
 * Target for ForyouAdapter that requests a 300x300 bitmap. Unlike the other targets it skips
 * convertBitmap and compresses the loaded bitmap as PNG under "specialkeybgdrawable".
 */
public final class SpecialKeyBgDrawableTarget extends SizedTarget {
    public final ForyouAdapter owner;

    public SpecialKeyBgDrawableTarget(ForyouAdapter owner) {
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceLoaded(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // getBitmap returns the bitmap the drawable wraps, so this compresses the loaded bitmap
        // itself.
        Bitmap processedBitmap = drawable.getBitmap();
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        KotlinChecksKt.checkNotNull(prefs);
        android.support.v4.media.a_2.a(bytes, 0, prefs.edit(), "specialkeybgdrawable");
    }
}
