/*
 * Saves a space-button image. Glide supplies a bitmap for a 300 by 300 request,
 * BitmapUtils.convertBitmap transforms it, and the PNG bytes go into ForyouAdapter.prefs as Base64
 * under "spacebuttondrawable".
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

public final class ForyouSpaceButtonTarget extends CustomTarget<Bitmap> {

    public final ForyouAdapter adapter;

    public ForyouSpaceButtonTarget(@NonNull ForyouAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap,  Transition<? super Bitmap> transition) {
        Bitmap convertedBitmap = BitmapUtils.convertBitmap(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // A null result from convertBitmap leaves the stream empty, and the key is still
        // overwritten with zero encoded bytes.
        if (convertedBitmap != null) {
            convertedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("spacebuttondrawable", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    /**
     * Nothing to release here: the bitmap is not held after onResourceReady, only its encoded copy
     * in preferences.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}
