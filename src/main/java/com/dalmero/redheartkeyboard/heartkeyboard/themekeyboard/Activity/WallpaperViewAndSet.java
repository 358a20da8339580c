/*
 * Shows one wallpaper, named by the "CurrentWallpaper" string extra, and wires three floating
 * buttons to click listeners. onCreate loads that string twice through Glide: as a drawable into
 * wallpaperImageView, and as a bitmap stored in wallpaperBitmap. Each static setter dismisses the
 * given bottom sheet, applies wallpaperBitmap to the home screen, the lock screen or both through
 * WallpaperManager, and finishes the activity.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import bitmaps.BitmapUtils;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import app.keyboard.listeners.ActionClickListener;
import app.keyboard.listeners.WallpaperLanguageClickListener;
import app.keyboard.listeners.WallpaperClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.io.IOException;
import java.util.Objects;

public final class WallpaperViewAndSet extends AppCompatActivity {
    public FloatingActionButton setWallpaperFab;
    public FloatingActionButton shareWallpaperFab;
    public FloatingActionButton wallpaperFab;
    public ImageView wallpaperImageView;
    /**
     * This field stays null until the bitmap request completes. Each static setter requires it and
     * otherwise fails with a NullPointerException, after the sheet is already dismissed.
     */
    public Bitmap wallpaperBitmap;
    public String currentWallpaper;
    public boolean actionButtonsShown;

    public static void setLockScreenWallpaper(BottomSheetDialog bottomSheetDialog, WallpaperViewAndSet activity) {
        try {
            bottomSheetDialog.dismiss();
            Bitmap bitmap = activity.wallpaperBitmap;
            // Set by the bitmap request in onCreate; the set sheet opens only once it is.
            Objects.requireNonNull(bitmap);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            // The lock-only flag exists from API 24 (N). Below that level the call is skipped, so
            // the method only dismisses the sheet and finishes, leaving the wallpaper unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                // backed up.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            activity.finish();
        } catch (IOException e) {
            // When setBitmap fails, finish is skipped and the IOException leaves this method
            // unwrapped through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    public static void setHomeAndLockScreenWallpaper(BottomSheetDialog bottomSheetDialog, WallpaperViewAndSet activity) {
        try {
            bottomSheetDialog.dismiss();
            Bitmap bitmap = activity.wallpaperBitmap;
            Objects.requireNonNull(bitmap);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            // The SDK level is read once and reused for both the home step and the lock step.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                // Before N, the single-argument setBitmap sets the wallpaper with no home or lock
                // choice, and the lock step below is skipped.
                wallpaperManager.setBitmap(bitmap);
            }
            // On N and above, home and lock are set by two separate setBitmap calls, so an
            // IOException in the second leaves the home wallpaper already changed.
            Bitmap lockBitmap = activity.wallpaperBitmap;
            Objects.requireNonNull(lockBitmap);
            WallpaperManager lockWallpaperManager = WallpaperManager.getInstance(activity);
            if (sdkInt >= Build.VERSION_CODES.N) {
                lockWallpaperManager.setBitmap(lockBitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            activity.finish();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static void setHomeScreenWallpaper(BottomSheetDialog bottomSheetDialog, WallpaperViewAndSet activity) {
        try {
            bottomSheetDialog.dismiss();
            Bitmap bitmap = activity.wallpaperBitmap;
            Objects.requireNonNull(bitmap);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            activity.finish();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallpaper_view_and_set);
        this.wallpaperImageView = (ImageView) findViewById(R.id.wallpaperimageview);
        this.wallpaperFab = (FloatingActionButton) findViewById(R.id.wallpaperfloatingactionbutton);
        this.setWallpaperFab = (FloatingActionButton) findViewById(R.id.setwallpaper);
        this.shareWallpaperFab = (FloatingActionButton) findViewById(R.id.sharewallpaper);
        Intent intent = getIntent();
        this.currentWallpaper = intent.getStringExtra("CurrentWallpaper");
        Log.d("sshdsjkdhskjhds", "onCreate:" + this.currentWallpaper);
        // preload starts fetching into Glide's cache with no target, so the two requests for the
        // same string below may be served from it.
        Glide.with(this).load(this.currentWallpaper).preload();
        // The placeholder drawable shows in the image view until the load finishes.
        RequestBuilder<Drawable> drawableRequest = Glide.with(this).load(this.currentWallpaper).placeholder(R.drawable.wallpaperplacholder);
        ImageView imageView = this.wallpaperImageView;
        Objects.requireNonNull(imageView);
        drawableRequest.into(imageView);
        FloatingActionButton shareFab = this.shareWallpaperFab;
        Objects.requireNonNull(shareFab);
        shareFab.setOnClickListener(new WallpaperLanguageClickListener(this, 0));
        // A separate Bitmap request fills wallpaperBitmap through a 1000x1000 target. Until
        // onResourceReady runs, the set FAB opens no sheet (WallpaperClickListener).
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(this).asBitmap().load(this.currentWallpaper);
        // Glide is asked to decode for 1000x1000, whatever the screen size, so the bitmap set as
        // wallpaper comes from this request and not from the displayed one.
        bitmapRequest.into(new CustomTarget<Bitmap>(1000, 1000) {
            @Override
            public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The stored bitmap is the one BitmapUtils.convertBitmap returns for the decoded resource.
                WallpaperViewAndSet.this.wallpaperBitmap = BitmapUtils.convertBitmap(resource);
            }

            @Override
            public final void onLoadCleared(Drawable placeholder) {
            }
        });
        FloatingActionButton menuFab = this.wallpaperFab;
        Objects.requireNonNull(menuFab);
        menuFab.setOnClickListener(new ActionClickListener(this, 1));
        FloatingActionButton setFab = this.setWallpaperFab;
        Objects.requireNonNull(setFab);
        setFab.setOnClickListener(new WallpaperClickListener(this, 0));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and nothing
        // is ever returned.
        throw (T) thrown;
    }
}
