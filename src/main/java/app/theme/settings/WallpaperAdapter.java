package app.theme.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.NewResponseItem;

import c1.p1_2;
import h5.xz;

/**
 * Adapter for wallpaper thumbnails, with rows diffed by WallpaperDiffCallback.
 */
public final class WallpaperAdapter extends p1_2<NewResponseItem, RecyclerView.ViewHolder> {
    public Context context;

    /**
     * b returns true when ids are equal. a decides whether contents changed by comparing whole
     * items.
     */
    public static final class WallpaperDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean b(Object first, Object second) {
            NewResponseItem oldItem = (NewResponseItem) first;
            NewResponseItem newItem = (NewResponseItem) second;
            xz.i(oldItem, "oldItem");
            xz.i(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public final boolean a(Object first, Object second) {
            NewResponseItem oldItem = (NewResponseItem) first;
            NewResponseItem newItem = (NewResponseItem) second;
            xz.i(oldItem, "oldItem");
            xz.i(newItem, "newItem");
            return xz.b(oldItem, newItem);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // There is only view type 0. onCreateViewHolder rejects any other value, so adding a type
        // means changing both methods.
        return 0;
    }

    public WallpaperAdapter() {
        super(new WallpaperDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        xz.i(parent, "parent");
        // The context is captured when each holder is created. Binding and the click listener rely
        // on it, so it is null until the first holder exists.
        this.context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaperitem, parent, false);
            xz.f(view);
            return new WallpaperViewHolder(view);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        NewResponseItem item = r(i);
        // A new shimmer and placeholder are built on every bind; nothing is shared between rows.
        com.facebook.shimmer.Shimmer.a_3 builder = (com.facebook.shimmer.Shimmer.a_3) ((com.facebook.shimmer.Shimmer.a_3) ((com.facebook.shimmer.Shimmer.a_3) ((com.facebook.shimmer.Shimmer.a_3) new com.facebook.shimmer.Shimmer.a_3().f(1500L)).d(0.7f)).g(1.0f)).e(0);
        com.facebook.shimmer.Shimmer shimmer = builder.build();
        Context context2 = this.context;
        xz.f(context2);
        Object obj = e0.a_2.a;
        Drawable placeholder = e0.a_2.b_2.b(context2, R.drawable.wallpaperplacholder);
        xz.f(this.context);
        xz.f(placeholder);
        xz.f(shimmer);
        w3.a_2 shimmerDrawable = new w3.a_2();
        shimmerDrawable.b(shimmer);
        // LayerDrawable draws later entries on top, so the shimmer is drawn over the placeholder
        // image.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{placeholder, shimmerDrawable});
        Context context3 = this.context;
        xz.f(context3);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context3);
        xz.f(item);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.p(item.getWall_thumb()).l(layerDrawable)).g()).f(a3.n_2.a)).into(wallpaperViewHolder.thumbnail);
        // A new listener is set on each bind, so a click opens the item bound last, not the one
        // first shown in the recycled holder.
        wallpaperViewHolder.thumbnail.setOnClickListener(new WallpaperClickListener(this, item));
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public WallpaperViewHolder(View view) {
            super(view);
            View thumbnailView = view.findViewById(R.id.wallthumbnail);
            xz.h(thumbnailView, "findViewById(...)");
            this.thumbnail = (ImageView) thumbnailView;
        }
    }
}
