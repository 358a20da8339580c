/*
 * Glide target for FeedAdapter's apply. It requests the big shift icon at 100 by 100, passes it
 * through BitmapUtils.convertBitmap, and stores the PNG bytes, Base64-encoded, under
 * "bigshiftbuttonicon" in owner.prefs with apply().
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

public final class FeedBigShiftIconTarget extends CustomTarget<Bitmap> {
    public final FeedAdapter owner;

    public FeedBigShiftIconTarget(FeedAdapter owner) {
        super(100, 100);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // When convertBitmap returns null, nothing is written to the stream, so the encoding of
        // zero bytes replaces the stored icon.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("bigshiftbuttonicon", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    /**
     * No bitmap is kept after encoding, so there is nothing to release.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
