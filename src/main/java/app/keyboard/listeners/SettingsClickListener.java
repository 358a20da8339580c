package app.keyboard.listeners;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;
import base.BaseDialog;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ApplyKeyboardActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet;

import checks.KotlinChecksKt;

/**
 * The constructor sets kind. The ApplyKeyboardActivity form gives 0 and the WallpaperViewAndSet
 * form gives 1. onClick casts host to match, so the two must stay paired.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.bottomsheet.a_2 bottomSheet;
    public final BaseActivity host;

    public SettingsClickListener(ApplyKeyboardActivity applyKeyboardActivity, com.google.android.material.bottomsheet.a_2 bottomSheetDialog) {
        this.kind = 0;
        this.host = applyKeyboardActivity;
        this.bottomSheet = bottomSheetDialog;
    }

    public SettingsClickListener(com.google.android.material.bottomsheet.a_2 bottomSheetDialog, WallpaperViewAndSet wallpaperViewAndSet) {
        this.kind = 1;
        this.bottomSheet = bottomSheetDialog;
        this.host = wallpaperViewAndSet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ApplyKeyboardActivity applyKeyboardActivity = (ApplyKeyboardActivity) this.host;
                BaseDialog bottomSheetDialog = this.bottomSheet;
                int i = ApplyKeyboardActivity.DEFAULT_STATE;
                KotlinChecksKt.checkParameterNotNull(applyKeyboardActivity, "this$0");
                KotlinChecksKt.checkParameterNotNull(bottomSheetDialog, "$bottomSheetDialog");
                // The system input method settings screen is launched before the sheet is
                // dismissed.
                applyKeyboardActivity.startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS").setFlags(268435456));
                bottomSheetDialog.dismiss();
                return;
            default:
                // Every kind other than 0 passes the sheet and the host to WallpaperViewAndSet.
                WallpaperViewAndSet.setLockScreenWallpaper(this.bottomSheet, (WallpaperViewAndSet) this.host);
                return;
        }
    }
}
