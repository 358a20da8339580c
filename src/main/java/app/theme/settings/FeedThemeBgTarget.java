package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for FeedAdapter's apply: stores the plain theme background, loaded at 300 by 300,
 * as PNG bytes under "themebackgroundapi", as ThemeBgTarget does for Theme3dAdapter.
 */
public final class FeedThemeBgTarget extends CustomTarget<Bitmap> {
    public final FeedAdapter owner;

    public FeedThemeBgTarget(FeedAdapter feedAdapter) {
        super(300, 300);
        this.owner = feedAdapter;
    }

    // Compresses the loaded bitmap to PNG and saves it to the preferences
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bmp = drawable.getBitmap();
        // When there is no bitmap, nothing is written to the stream, and the empty byte array
        // is still passed on.
        if (bmp != null) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        byte[] bytes = baos.toByteArray();

        SharedPreferences sharedPreferences = this.owner.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().putString("themebackgroundapi", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
