/*
 * A click handler whose two constructors each fix kind and the host's concrete type. Kind 0 opens
 * the system input-method settings from the apply-keyboard screen and then dismisses the bottom
 * sheet. Kind 1 hands the bottom sheet and the wallpaper screen to
 * WallpaperViewAndSet.setLockScreenWallpaper.
 */
package app.keyboard.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ApplyKeyboardActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 with an ApplyKeyboardActivity host and 1 with a
     * WallpaperViewAndSet host, so the cast in onClick matches the host.
     */
    public final int kind;
    public final BottomSheetDialog bottomSheet;
    public final AppCompatActivity host;

    public SettingsClickListener(ApplyKeyboardActivity applyKeyboardActivity, BottomSheetDialog bottomSheetDialog) {
        this.kind = 0;
        this.host = applyKeyboardActivity;
        this.bottomSheet = bottomSheetDialog;
    }

    public SettingsClickListener(BottomSheetDialog bottomSheetDialog, WallpaperViewAndSet wallpaperViewAndSet) {
        this.kind = 1;
        this.bottomSheet = bottomSheetDialog;
        this.host = wallpaperViewAndSet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ApplyKeyboardActivity applyKeyboardActivity = (ApplyKeyboardActivity) this.host;
                Dialog bottomSheetDialog = this.bottomSheet;
                Intrinsics.checkNotNullParameter(applyKeyboardActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task; the sheet is
                // dismissed after the launch call returns.
                applyKeyboardActivity.startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                bottomSheetDialog.dismiss();
                return;
            default:
                // The static helper receives both the sheet and the host; dismissing the sheet is
                // left to it.
                WallpaperViewAndSet.setLockScreenWallpaper(this.bottomSheet, (WallpaperViewAndSet) this.host);
                return;
        }
    }
}
