/*
 * Turns a bitmap Glide fetched for a 100 by 100 request into stored text:
 * BitmapUtils.convertBitmap, then PNG compression, then Base64, saved as "smallshiftbuttonicon" in
 * ForyouAdapter.prefs.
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

public final class ForyouSmallShiftIconTarget extends CustomTarget<Bitmap> {

    public final ForyouAdapter adapter;

    public ForyouSmallShiftIconTarget(@NonNull ForyouAdapter adapter) {
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap,  Transition<? super Bitmap> transition) {
        Bitmap convertedBitmap = BitmapUtils.convertBitmap(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (convertedBitmap != null) {
            convertedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences prefs = this.adapter.prefs;
        // Throws NullPointerException if ForyouAdapter has not yet created a holder, since prefs
        // is only assigned there.
        Intrinsics.checkNotNull(prefs);
        // FeedSmallShiftIconTarget and HotSmallShiftIconTarget write the same key into the same
        // "photo_keyboard" file, so the last finished load overwrites the others. A null
        // convertBitmap result stores zero encoded bytes.
        prefs.edit().putString("smallshiftbuttonicon", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}
