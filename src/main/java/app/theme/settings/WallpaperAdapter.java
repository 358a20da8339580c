/*
 * Pages wallpaper thumbnails into a RecyclerView from a Paging source, with WallpaperDiffCallback
 * matching NewResponseItem entries across page updates. onCreateViewHolder inflates the single row
 * layout and stores the parent's context in a field. onBindViewHolder and WallpaperClickListener
 * both read that field, so binding depends on a holder having been created first. Each bind loads
 * the item's thumbnail with Glide behind a shimmering placeholder and attaches a click listener
 * for that item.
 */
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

import androidx.paging.PagingDataAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperAdapter extends PagingDataAdapter<NewResponseItem, RecyclerView.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder and null until then. It is used to load drawables,
     * to start Glide and to start the detail screen.
     */
    public Context context;

    /**
     * areItemsTheSame returns true when ids are equal. areContentsTheSame decides whether contents
     * changed by comparing whole items.
     */
    public static final class WallpaperDiffCallback extends DiffUtil.ItemCallback<NewResponseItem> {
        @Override
        public final boolean areItemsTheSame(NewResponseItem oldItem, NewResponseItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public final boolean areContentsTheSame(NewResponseItem oldItem, NewResponseItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // The null-safe equals means content sameness is whatever NewResponseItem.equals
            // decides.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Every item reports type 0, the only type onCreateViewHolder accepts.
        return 0;
    }

    public WallpaperAdapter() {
        super(new WallpaperDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaperitem, parent, false);
            Intrinsics.checkNotNull(view);
            return new WallpaperViewHolder(view);
        }
        // Unreachable while getItemViewType returns 0 for all positions.
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        // PagingDataAdapter.getItem returns null for a position whose data has not loaded yet when
        // placeholders are enabled, and the checkNotNull further down throws in that case.
        NewResponseItem item = getItem(i);
        // The sweep lasts 1500 ms, runs left to right and fades between 0.7 and full alpha.
        com.facebook.shimmer.Shimmer.AlphaHighlightBuilder builder = new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder().setDuration(1500L).setBaseAlpha(0.7f).setHighlightAlpha(1.0f).setDirection(com.facebook.shimmer.Shimmer.Direction.LEFT_TO_RIGHT);
        com.facebook.shimmer.Shimmer shimmer = builder.build();
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        Drawable placeholder = androidx.core.content.ContextCompat.getDrawable(context2, R.drawable.wallpaperplacholder);
        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(placeholder);
        Intrinsics.checkNotNull(shimmer);
        com.facebook.shimmer.ShimmerDrawable shimmerDrawable = new com.facebook.shimmer.ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        // Layer 0 is drawn first, so the shimmer animates over the static placeholder until Glide
        // delivers the image.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{placeholder, shimmerDrawable});
        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context3);
        Intrinsics.checkNotNull(item);
        // DiskCacheStrategy.ALL caches both the fetched data and the cropped result, so rebinding
        // a row can load from disk.
        requestManager.load(item.getWall_thumb()).placeholder(layerDrawable).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(wallpaperViewHolder.thumbnail);
        // A new listener on each bind captures this row's current item, so a recycled holder opens
        // the item it now shows.
        wallpaperViewHolder.thumbnail.setOnClickListener(new WallpaperClickListener(this, item));
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public WallpaperViewHolder(View view) {
            super(view);
            View thumbnailView = view.findViewById(R.id.wallthumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "findViewById(...)");
            this.thumbnail = (ImageView) thumbnailView;
        }
    }
}
