/*
 * Forwards a click to a static WallpaperViewAndSet helper, passing the bottom sheet dialog and
 * activity the listener was built with.
 */
package app.keyboard.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet;

/**
 * Keeps only the dialog and activity from construction. A click goes to
 * WallpaperViewAndSet.setHomeAndLockScreenWallpaper.
 */
public final class WallpaperResetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final WallpaperViewAndSet activity;

    public WallpaperResetClickListener(BottomSheetDialog bottomSheetDialog,WallpaperViewAndSet wallpaperViewAndSet){
        this.dialog=bottomSheetDialog;
        this.activity=wallpaperViewAndSet;

    }




    @Override
    public final void onClick(View v)
    {
        // The clicked view is not used, and every click passes the same dialog and activity to the
        // helper.
        WallpaperViewAndSet.setHomeAndLockScreenWallpaper(this.dialog, this.activity);
    }





}
