/*
 * A Glide target that takes the decoded bitmap and sets it as the background of the preview
 * activity's smallPreviewIcon view. The bitmap is requested at 300 by 300 pixels. Clearing the
 * load leaves the icon as it is.
 */
package app.keyboard.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PreviewHeaderTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity activity;

    public PreviewHeaderTarget(PreviewActivity previewActivity) {
        // A square 300 by 300 request, unlike the 300 by 800 used for the full preview background.
        super(300, 300);
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
        androidx.appcompat.widget.AppCompatImageView iconView = this.activity.smallPreviewIcon;
        // smallPreviewIcon must exist when the load finishes; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(iconView);
        iconView.setBackgroundDrawable(bitmapDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
