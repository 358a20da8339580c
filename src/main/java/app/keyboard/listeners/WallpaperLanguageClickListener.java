/*
 * One click listener that serves two hosts, chosen by kind. With kind 0 the context is a
 * WallpaperViewAndSet, and a click registers a SharePreDrawListener on its wallpaper image view.
 * With any other kind the context is a CustomKeyboardService, and a click hides the secondary
 * panel, shows the keyboard view and starts LanguageActivity in a new task.
 */
package app.keyboard.listeners;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.LanguageActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.SharePreDrawListener;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperLanguageClickListener implements View.OnClickListener {

    // 0: wallpaper screen, anything else: keyboard service
    public final int kind;

    /**
     * ContextWrapper is a common supertype of Activity and Service, so it can hold either host.
     * The casts below throw ClassCastException if the context does not match kind.
     */
    public final ContextWrapper context;
    public WallpaperLanguageClickListener(ContextWrapper context,int kind){
        this.kind=kind;
        this.context=context;
    }


    @Override
    public final void onClick(View v)
    {
        switch (this.kind){
            case 0:
                WallpaperViewAndSet wallpaperViewAndSet = (WallpaperViewAndSet)this.context;
                Intrinsics.checkNotNullParameter(wallpaperViewAndSet, "this$0");
                View wallpaperImageView = wallpaperViewAndSet.wallpaperImageView;
                Intrinsics.checkNotNull(wallpaperImageView);
                // The listener runs at the view tree's next pre-draw pass, not during the click.
                // Each click registers one more listener.
                wallpaperImageView.getViewTreeObserver().addOnPreDrawListener(new SharePreDrawListener(wallpaperViewAndSet));
                return;
            default:
                CustomKeyboardService customKeyboardService = (CustomKeyboardService)this.context;
                Intrinsics.checkNotNullParameter(customKeyboardService, "this$0");
                View secondaryPanel = customKeyboardService.secondaryPanel;
                // Both views must already exist on the service, or these checks throw
                // NullPointerException.
                Intrinsics.checkNotNull(secondaryPanel);
                // The keyboard takes the secondary panel's place.
                secondaryPanel.setVisibility(View.GONE);
                View keyboardView = customKeyboardService.keyboardView;
                Intrinsics.checkNotNull(keyboardView);
                keyboardView.setVisibility(View.VISIBLE);
                Intent intent = new Intent(customKeyboardService, LanguageActivity.class);
                // A Service has no task of its own, and starting an activity from it without
                // FLAG_ACTIVITY_NEW_TASK fails.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customKeyboardService.startActivity(intent);
                return;
        }

    }





}
