/*
 * Forwards a click to WallpaperViewAndSet.setHomeScreenWallpaper with the bottom sheet dialog and
 * activity the listener was built with.
 */
package app.keyboard.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet;

public final class WallpaperSetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final WallpaperViewAndSet activity;

    public WallpaperSetClickListener(BottomSheetDialog bottomSheetDialog,WallpaperViewAndSet wallpaperViewAndSet){
        this.dialog=bottomSheetDialog;
        this.activity=wallpaperViewAndSet;

    }


    @Override
    public final void onClick(View v)
    {
        // The clicked view is not used. The helper receives the stored dialog and activity on each
        // click.
        WallpaperViewAndSet.setHomeScreenWallpaper(this.dialog, this.activity);
    }





}
