package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import checks.KotlinChecksKt;
import targets.SizedTarget;
import transitions.ResourceTransition;

import java.io.ByteArrayOutputStream;

/**
 * Target for HotAdapter that requests a 300x300 bitmap. It compresses the loaded bitmap without
 * convertBitmap and passes the PNG bytes under "specialkeybgdrawable".
 */
public final class SpecialKeyBgDrawableTargetAlt extends SizedTarget {
    public final HotAdapter owner;

    public SpecialKeyBgDrawableTargetAlt(HotAdapter owner) {
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceLoaded(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The BitmapDrawable only wraps the bitmap, and getBitmap hands back that same bitmap for
        // compression.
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
