/*
 * Receives a bitmap Glide loaded for a 100 by 100 request, converts it with
 * BitmapUtils.convertBitmap, compresses it to PNG, and stores it Base64-encoded as
 * "smallshiftbuttonicon" in HotAdapter.prefs.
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

public final class HotSmallShiftIconTarget extends CustomTarget<Bitmap> {

    public final HotAdapter adapter;

    public HotSmallShiftIconTarget(@NonNull HotAdapter adapter) {
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap,  Transition<? super Bitmap> transition) {
        Bitmap convertedBitmap = BitmapUtils.convertBitmap(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Skipped when convertBitmap returns null, which leaves an empty stream whose zero bytes
        // still overwrite the stored icon.
        if (convertedBitmap != null) {
            convertedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);
        // FeedSmallShiftIconTarget and ForyouSmallShiftIconTarget share this key and the
        // "photo_keyboard" file, so whichever load finishes last decides the stored icon.
        // Base64.DEFAULT wraps lines, which Base64.decode accepts.
        prefs.edit().putString("smallshiftbuttonicon", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}
