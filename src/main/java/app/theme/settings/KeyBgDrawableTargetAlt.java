package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import bitmaps.BitmapUtils;
import checks.KotlinChecksKt;
import targets.SizedTarget;
import transitions.ResourceTransition;

import java.io.ByteArrayOutputStream;

/**
 * Target for HotAdapter that requests a 300x300 bitmap, three times the icon size per side, and
 * passes its PNG bytes under "keybgdrawable".
 */
public final class KeyBgDrawableTargetAlt extends SizedTarget {
    public final HotAdapter owner;

    public KeyBgDrawableTargetAlt(HotAdapter owner) {
        super(300, 300);
        this.owner = owner;
    }

    @Override
    public final void onResourceLoaded(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // PNG ignores quality 100. A null convertBitmap result still passes an empty array.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        KotlinChecksKt.checkNotNull(prefs);
        android.support.v4.media.a_2.a(bytes, 0, prefs.edit(), "keybgdrawable");
    }
}
