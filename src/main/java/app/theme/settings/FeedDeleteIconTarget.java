/*
 * Glide target for FeedAdapter's apply. It receives the delete icon at 100 by 100, runs it through
 * BitmapUtils.convertBitmap, and saves the PNG bytes as Base64 text under "deletebuttonicon" in
 * owner.prefs via apply().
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

public final class FeedDeleteIconTarget extends CustomTarget<Bitmap> {
    public final FeedAdapter owner;

    public FeedDeleteIconTarget(FeedAdapter owner) {
        super(100, 100);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap processedBitmap = BitmapUtils.convertBitmap(bitmap);
        // If convertBitmap yields null, the stream stays empty, and the encoding of zero bytes
        // overwrites any earlier delete icon.
        if (processedBitmap != null) {
            processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] bytes = stream.toByteArray();
        SharedPreferences prefs = owner.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("deletebuttonicon", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    /**
     * Empty because the bitmap is only encoded and never held.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
