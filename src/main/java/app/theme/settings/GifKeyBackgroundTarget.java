package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import bitmaps.BitmapUtils;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

/**
 * Has no logic of its own beyond f, which encodes the loaded bitmap as PNG and saves it under
 * "keybgdrawable" in GifAdapter's preferences.
 */
public final class GifKeyBackgroundTarget extends CustomTarget<Bitmap> {
    public final GifAdapter adapter;

    public GifKeyBackgroundTarget(GifAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // If BitmapUtils.convertBitmap returns null, nothing reaches baos, so b is a zero-length array
        // and that empty value is still stored.
        Bitmap newBitmap = BitmapUtils.convertBitmap(bitmap);

        if (newBitmap != null) {
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] b = baos.toByteArray();


        // GifAdapter.onCreateViewHolder is the only place prefs is assigned, so it is null until
        // that adapter has created a view holder.
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);

        // stores the PNG bytes in the preferences under this key
        prefs.edit().putString("keybgdrawable", Base64.encodeToString(b, Base64.DEFAULT)).apply();


    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
