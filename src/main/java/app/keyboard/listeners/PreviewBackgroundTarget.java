/*
 * A Glide target that takes the decoded bitmap and sets it as the background of the preview
 * activity's previewBackground view. The bitmap is requested at 300 by 800 pixels. When the load
 * is cleared nothing happens, so the view keeps the last image.
 */
package app.keyboard.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PreviewBackgroundTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity activity;

    public PreviewBackgroundTarget(PreviewActivity previewActivity) {
        // Width 300 and height 800 are the size Glide decodes to for this target.
        super(300, 800);
        this.activity = previewActivity;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Built without a Resources object, so the drawable uses the default density rather than
        // the display's.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
        View view = this.activity.previewBackground;
        // previewBackground must already be set on the activity when the load finishes;
        // checkNotNull throws otherwise.
        Intrinsics.checkNotNull(view);
        view.setBackgroundDrawable(bitmapDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
