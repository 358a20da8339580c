package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import bitmaps.BitmapUtils;
import checks.KotlinChecksKt;
import targets.SizedTarget;
import transitions.ResourceTransition;

import java.io.ByteArrayOutputStream;

/**
 * Target for ForyouAdapter that requests a 100x100 bitmap and passes its PNG bytes under
 * "bigshiftbuttonicon" with an editor from owner.prefs.
 */
public final class BigShiftIconTargetAlt extends SizedTarget {
    public final ForyouAdapter owner;

    public BigShiftIconTargetAlt(ForyouAdapter owner) {
        super(100, 100);
        this.owner = owner;
    }

    @Override
    public final void onResourceLoaded(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // PNG is lossless, so the quality 100 has no effect. A null convertBitmap result still
        // passes an empty array.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        KotlinChecksKt.checkNotNull(prefs);
        android.support.v4.media.a_2.a(bytes, 0, prefs.edit(), "bigshiftbuttonicon");
    }
}
