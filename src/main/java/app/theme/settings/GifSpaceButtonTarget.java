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

public final class GifSpaceButtonTarget extends CustomTarget<Bitmap> {
    public final GifAdapter adapter;
    public GifSpaceButtonTarget(GifAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // A null from BitmapUtils.convertBitmap leaves b as a zero-length array, and that empty value is
        // still stored.
        Bitmap newBitmap = BitmapUtils.convertBitmap(bitmap);

        if (newBitmap != null) {
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] b = baos.toByteArray();

        // Theme3dSpaceButtonTarget writes the same key, so the later result overwrites the earlier.
        // prefs is null until GifAdapter.onCreateViewHolder has run.
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);
        // stores the PNG bytes in the preferences under this key
        prefs.edit().putString("spacebuttondrawable", Base64.encodeToString(b, Base64.DEFAULT)).apply();

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
