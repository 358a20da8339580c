package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

public final class GifSpecialKeyBackgroundTarget extends CustomTarget<Bitmap> {
    public final GifAdapter adapter;
    public GifSpecialKeyBackgroundTarget(GifAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The bitmap is not passed through BitmapUtils.convertBitmap; getBitmap returns the bitmap given
        // to the BitmapDrawable.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap drawableBitmap = drawable.getBitmap();
        if (drawableBitmap != null) {
            drawableBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // A null resource leaves b empty, and that empty array is still stored.
        byte[] b = stream.toByteArray();

        // Theme3dSpecialKeyBackgroundTarget writes the same key, so the later result overwrites the
        // earlier. prefs stays null until GifAdapter.onCreateViewHolder has run.
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);
        // stores the PNG bytes in the preferences under this key
        prefs.edit().putString("specialkeybgdrawable", Base64.encodeToString(b, Base64.DEFAULT)).apply();

    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
