/*
 * Glide target that stores the loaded special key background in the adapter's prefs as Base64 text
 * of a PNG under "specialkeybgdrawable". The bitmap is wrapped in a BitmapDrawable and taken back
 * out unchanged, with no conversion step. It is then compressed at quality 100 and saved with
 * apply(), which writes asynchronously.
 */
package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

public final class FeedSpecialKeyBackgroundTarget extends CustomTarget<Bitmap> {

    public final FeedAdapter adapter;

    public FeedSpecialKeyBackgroundTarget(@NonNull FeedAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap,  Transition<? super Bitmap> transition) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap drawableBitmap = bitmapDrawable.getBitmap();
        // When no bitmap comes back, an empty byte array is still encoded and stored, replacing
        // any earlier value.
        if (drawableBitmap != null) {
            drawableBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences prefs = this.adapter.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putString("specialkeybgdrawable", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

}
