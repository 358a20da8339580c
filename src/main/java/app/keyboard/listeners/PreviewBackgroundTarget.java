package app.keyboard.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import checks.KotlinChecksKt;

import target.SizedImageTarget;
import transition.ImageTransition;

/**
 * Sets a loaded bitmap as the preview activity's background. It is built with the sizes 300 and
 * 800. The loaded object must be a Bitmap and previewBackground must be set.
 */
public final class PreviewBackgroundTarget extends SizedImageTarget {
    public final PreviewActivity activity;

    public PreviewBackgroundTarget(PreviewActivity previewActivity) {
        super(300, 800);
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceLoaded(Object obj, ImageTransition imageTransition) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap) obj);
        View view = this.activity.previewBackground;
        KotlinChecksKt.checkNotNull(view);
        view.setBackgroundDrawable(bitmapDrawable);
    }
}
