/*
 * Shares the wallpaper shown in WallpaperViewAndSet as a PNG. On the first pre-draw pass it
 * unregisters itself and renders the image view's drawable into a bitmap of the view's size. It
 * then writes that bitmap to the media store and opens a share chooser with the returned URI. The
 * activity's wallpaperImageView must be bound before this listener is added.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.Objects;

public final class SharePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WallpaperViewAndSet activity;

    @Override
    public final boolean onPreDraw() {
        ImageView observedView = this.activity.wallpaperImageView;
        Objects.requireNonNull(observedView);
        // The listener is removed before any work so the share runs once; onPreDraw fires before
        // every frame, and a registered listener would open a chooser each time.
        observedView.getViewTreeObserver().removeOnPreDrawListener(this);
        ImageView widthView = this.activity.wallpaperImageView;
        Objects.requireNonNull(widthView);
        int width = widthView.getWidth();
        ImageView heightView = this.activity.wallpaperImageView;
        Objects.requireNonNull(heightView);
        // The size is read from the laid-out view, which is measured by pre-draw time, and a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, heightView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ImageView imageView = this.activity.wallpaperImageView;
        Objects.requireNonNull(imageView);
        Drawable drawable = imageView.getDrawable();
        // The bounds cover the full canvas, so the drawable is stretched to the view's size, e.g.
        // 1080 by 1920, not drawn at its own size or scale type.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/png");
        // insertImage writes into the shared media store and returns null on failure; then there is
        // nothing to share.
        String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Image", null);
        if (saved == null) {
            return true;
        }
        Uri uri = Uri.parse(saved);
        intent.putExtra("android.intent.extra.STREAM", uri);
        this.activity.startActivity(Intent.createChooser(intent, "Share Image"));
        return true;
    }

    public SharePreDrawListener(WallpaperViewAndSet wallpaperViewAndSet) {
        this.activity = wallpaperViewAndSet;
    }
}
