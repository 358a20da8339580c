package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import bitmaps.BitmapUtils;
import checks.KotlinChecksKt;
import targets.SizedTarget;
import transitions.ResourceTransition;

import java.io.ByteArrayOutputStream;

/**
 * Target for HotAdapter that requests a 100x100 bitmap. Its PNG bytes are passed under
 * "deletebuttonicon" with an editor from the owner's prefs.
 */
public final class DeleteIconTargetAlt extends SizedTarget {
    public final HotAdapter owner;

    public DeleteIconTargetAlt(HotAdapter owner) {
        super(100, 100);
        this.owner = owner;
    }

    @Override
    public final void onResourceLoaded(Object resource, ResourceTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // PNG ignores the quality value. If convertBitmap returns null, an empty array is still
        // passed on.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        KotlinChecksKt.checkNotNull(prefs);
        android.support.v4.media.a_2.a(bytes, 0, prefs.edit(), "deletebuttonicon");
    }
}
