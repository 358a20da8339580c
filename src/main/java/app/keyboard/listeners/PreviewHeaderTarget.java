package app.keyboard.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import checks.KotlinChecksKt;

import target.SizedImageTarget;
import transition.ImageTransition;

/**
 * Sets a loaded bitmap as the background of the preview's small icon. It is built with the sizes
 * 300 and 300. The loaded object must be a Bitmap and smallPreviewIcon must be set.
 */
public final class PreviewHeaderTarget extends SizedImageTarget {
    public final PreviewActivity activity;

    public PreviewHeaderTarget(PreviewActivity previewActivity) {
        super(300, 300);
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceLoaded(Object obj, ImageTransition imageTransition) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap) obj);
        androidx.appcompat.widget.m_2 iconView = this.activity.smallPreviewIcon;
        KotlinChecksKt.checkNotNull(iconView);
        iconView.setBackgroundDrawable(bitmapDrawable);
    }
}
