/*
 * Opens the wallpaper detail screen for one tapped item, passing its thumbnail value under the
 * CurrentWallpaper extra. After that it shows an interstitial ad if AdManager holds one.
 */
package app.theme.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.WallpaperViewAndSet;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.NewResponseItem;

import app.support.AdManager;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final NewResponseItem item;

    public WallpaperClickListener(WallpaperAdapter adapter, NewResponseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        WallpaperAdapter adapter = this.adapter;
        NewResponseItem item = this.item;
        // Both fields come from the constructor, so this check fails only if the listener was
        // built with a null adapter.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intent intent = new Intent(adapter.context, WallpaperViewAndSet.class);
        intent.putExtra("CurrentWallpaper", item.getWall_thumb());
        Context context = adapter.context;
        Intrinsics.checkNotNull(context);
        // Starts the screen from the adapter's context, which was taken from the RecyclerView
        // parent in onCreateViewHolder.
        context.startActivity(intent);
        if (AdManager.interstitialAd != null) {
            Context context2 = adapter.context;
            Intrinsics.checkNotNull(context2);
            // The cast requires that context to be an Activity; any other context throws
            // ClassCastException here.
            AdManager.showAd((Activity) context2);
            Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
        }
    }
}
