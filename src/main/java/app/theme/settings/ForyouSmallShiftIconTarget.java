package app.theme.settings;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.NonNull;

import bitmaps.BitmapUtils;

import checks.KotlinChecksKt;

import target.SizedTarget;

import transition.Transition;

import java.io.ByteArrayOutputStream;

/**
 * Stores the converted icon as Base64 PNG under "smallshiftbuttonicon" in ForyouAdapter's prefs.
 * The Hot and Feed targets write the same key, so whichever finishes last wins.
 */
public final class ForyouSmallShiftIconTarget extends SizedTarget {

    public final ForyouAdapter adapter;

    public ForyouSmallShiftIconTarget(@NonNull ForyouAdapter adapter) {
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Object obj,  Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        Bitmap bitmap2 = BitmapUtils.convert(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // If convert returns null, an empty byte array is still encoded and stored.
        if (bitmap2 != null) {
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences prefs = this.adapter.prefs;
        KotlinChecksKt.checkNotNull(prefs);
        prefs.edit().putString("smallshiftbuttonicon", Base64.encodeToString(byteArray, 0)).apply();
    }

}
