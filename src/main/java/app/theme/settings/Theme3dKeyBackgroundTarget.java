/*
 * Glide target bound to a Theme3dAdapter that saves the key background. It requests a 300 by 300
 * bitmap, converts it and writes its PNG form into the adapter's "photo_keyboard" prefs, over any
 * earlier entry.
 */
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
 * Receives the loaded bitmap, converts it with BitmapUtils.convertBitmap and stores the PNG bytes
 * under "keybgdrawable".
 */
public final class Theme3dKeyBackgroundTarget extends CustomTarget<Bitmap> {
    /**
     * Its prefs field must be non-null when the load completes, that is, after the adapter's
     * onCreateViewHolder.
     */
    public final Theme3dAdapter host;

    public Theme3dKeyBackgroundTarget(Theme3dAdapter host) {
        // 300 by 300 is larger than the 100 by 100 used for the button icon targets.
        super(300, 300);
        this.host = host;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmapBorder = BitmapUtils.convertBitmap(bitmap);
        // A null from convertBitmap means an empty byte array is encoded and still replaces the
        // stored background.
        if (bitmapBorder != null) {
            bitmapBorder.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        byte[] byteArray = stream.toByteArray();
        SharedPreferences mSharedPref = host.prefs;
        Intrinsics.checkNotNull(mSharedPref);
        // Stores the PNG bytes through the editor under the given key.
        mSharedPref.edit().putString("keybgdrawable", Base64.encodeToString(byteArray, Base64.DEFAULT)).apply();
    }

    /**
     * The bitmap is not kept after storing, so this callback has nothing to clean up.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
