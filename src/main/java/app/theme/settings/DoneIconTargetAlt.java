package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import bitmaps.BitmapUtils;
import checks.KotlinChecksKt;
import targets.SizedTarget;
import transitions.ResourceTransition;

import java.io.ByteArrayOutputStream;

/**
 * Target for HotAdapter that requests a 100x100 bitmap. The PNG bytes go out under
 * "donebuttonicon" with an editor from owner.prefs.
 */
public final class DoneIconTargetAlt extends SizedTarget {
    public final HotAdapter owner;

    public DoneIconTargetAlt(HotAdapter owner) {
        super(100, 100);
        this.owner = owner;
    }

    @Override
    public final void onResourceLoaded(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // PNG is lossless, so 100 is not a tradeoff. A null convertBitmap result yields an empty
        // array that is still passed on.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        KotlinChecksKt.checkNotNull(prefs);
        android.support.v4.media.a_2.a(bytes, 0, prefs.edit(), "donebuttonicon");
    }
}
