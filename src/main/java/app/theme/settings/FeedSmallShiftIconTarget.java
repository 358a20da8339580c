/*
 * Glide hands this target a bitmap sized for a 100 by 100 request. The bitmap passes through
 * BitmapUtils.convertBitmap, is PNG-compressed and Base64-encoded, and is saved under
 * "smallshiftbuttonicon" in FeedAdapter.prefs.
 */
package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import bitmaps.BitmapUtils;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.annotation.NonNull;


import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public final class FeedSmallShiftIconTarget extends CustomTarget<Bitmap> {

    public final FeedAdapter adapter;

    public FeedSmallShiftIconTarget(@NonNull FeedAdapter adapter) {
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap,  Transition<? super Bitmap> transition) {
        Bitmap convertedBitmap = BitmapUtils.convertBitmap(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // When convertBitmap returns null nothing is compressed, yet the key is still overwritten
        // with zero encoded bytes.
        if (convertedBitmap != null) {
            convertedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);
        // ForyouSmallShiftIconTarget and HotSmallShiftIconTarget write this key into the same
        // "photo_keyboard" file, so whichever load finishes last is kept.
        prefs.edit().putString("smallshiftbuttonicon", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}
