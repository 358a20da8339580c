/*
 * Shows a paged grid of theme thumbnails and fills Glide's caches with each theme's key images as
 * rows bind. onCreateViewHolder stores the parent's context and opens the preferences into adapter
 * fields. onBindViewHolder and the icon targets read those fields later, so a holder must be
 * created before any bind. Each bind loads the thumbnail behind a shimmering placeholder and
 * preloads nine images from the item's first feature entry. It also sets a tap handler that passes
 * this adapter and the row's position to FeedRowClickListener.
 */
package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferencesHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.Shimmer;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem;

import androidx.paging.PagingDataAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Grid adapter for the featured themes. Its prefs field feeds FeedSpecialKeyBackgroundTarget and
 * FeedSmallShiftIconTarget, and it is null until onCreateViewHolder has run once.
 */
public final class FeedAdapter extends PagingDataAdapter<ResponseItem, RecyclerView.ViewHolder> {
    /**
     * Overwritten on every onCreateViewHolder call, so it always holds the context of the latest
     * holder's parent; binds and preloads all read it from here.
     */
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * No code here assigns it, so getDialog throws until a caller sets this field.
     */
    public AlertDialog dialog;
    public PreferencesHelper imageStore;
    public String thumbnailimage;

    public FeedAdapter() {
        super(new FeedDiffCallback());
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports type 0, the only type onCreateViewHolder accepts; adding another type
        // needs a matching branch there or creation throws IllegalArgumentException.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Logs the loaded snapshot's size at debug level on each call, then returns the same
        // count.
        Log.d("dkjshdskjhdsk", "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Context, prefs, prefsEditor and imageStore are replaced with fresh objects on every
        // holder creation, not just the first.
        this.context = viewGroup.getContext();
        // This is the same "photo_keyboard" store that the For-you and Hot adapters write to.
        this.prefs = viewGroup.getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        this.prefsEditor = sharedPreferences.edit();
        this.imageStore = new PreferencesHelper(viewGroup.getContext().getApplicationContext());
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
            Intrinsics.checkNotNull(inflate);
            return new FeedViewHolder(inflate);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
        // With placeholders enabled in the paging config, getItem returns null for a slot whose
        // page has not loaded, and the checkNotNull on data below then throws
        // NullPointerException.
        final ResponseItem data = getItem(i);

        // A new shimmer is built per bind: a 1500 ms left-to-right sweep whose highlight rises
        // from alpha 0.7 to 1.0.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setDuration(1500L).setBaseAlpha(0.7f).setHighlightAlpha(1.0f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT).build();
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.placeholderkeyboard);
        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNull(shimmer);
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        // LayerDrawable draws later layers on top, so the shimmer sweeps over the keyboard
        // placeholder.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        Context context0 = this.context;
        Intrinsics.checkNotNull(context0);
        RequestManager requestManager = Glide.with(context0);

        Intrinsics.checkNotNull(data);
        RequestBuilder<Drawable> request;

        // The layered placeholder shows until the thumb arrives, which then cross-fades in,
        // center-cropped; DiskCacheStrategy.ALL keeps both the downloaded data and the transformed
        // result on disk.
        request = requestManager.load(data.getThumb())
                .placeholder(layerDrawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // into() cancels any earlier request aimed at this ImageView, so a recycled holder is not
        // later overwritten by the previous row's thumbnail.
        request.into(feedViewHolder.thumbnail);

        // preload the theme's key images
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);

        // Every preload reads entry 0 of getFeature(), so an item with an empty list throws
        // IndexOutOfBoundsException here; preload() without a size fetches at original size into
        // the caches without needing a view.
        Glide.with(context2)
                .load(data.getFeature().get(0).getKey_icon())
                .preload();

        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);

        Glide.with(context3)
                .load(data.getFeature().get(0).getSpecial_button())
                .preload();

        Context context4 = this.context;
        Intrinsics.checkNotNull(context4);

        Glide.with(context4)
                .load(data.getFeature().get(0).getKey_preview())
                .preload();

        Context context5 = this.context;
        Intrinsics.checkNotNull(context5);

        Glide.with(context5)
                .load(data.getFeature().get(0).getTheme())
                .preload();

        Context context6 = this.context;
        Intrinsics.checkNotNull(context6);

        Glide.with(context6)
                .load(data.getFeature().get(0).getDone_button())
                .preload();

        Context context7 = this.context;
        Intrinsics.checkNotNull(context7);

        Glide.with(context7)
                .load(data.getFeature().get(0).getDelete_button())
                .preload();

        Context context8 = this.context;
        Intrinsics.checkNotNull(context8);

        Glide.with(context8)
                .load(data.getFeature().get(0).getSmallshift_button())
                .preload();

        Context context9 = this.context;
        Intrinsics.checkNotNull(context9);

        Glide.with(context9)
                .load(data.getFeature().get(0).getBigshift_button())
                .preload();

        Context context10 = this.context;
        Intrinsics.checkNotNull(context10);

        Glide.with(context10)
                .load(data.getFeature().get(0).getSpace_button())
                .preload();

        // The listener is made at the tap with the row's position then, so a row that moved
        // without a rebind still opens its own theme.
        feedViewHolder.itemView.setOnClickListener(v -> new FeedRowClickListener(this, feedViewHolder.getBindingAdapterPosition()).onClick(v));
    }

    /**
     * Returns dialog when it is set. Otherwise throwUninitializedPropertyAccessException throws,
     * and the throw null after it is never reached; it only meets Java's rule that the method must
     * end in a return or throw.
     */
    public final AlertDialog getDialog() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            return alertDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    /**
     * Holds the thumbnail view found once at creation, so binds reuse it instead of searching the
     * layout again.
     */
    public static final class FeedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FeedViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.gridItemThumbnail);
        }
    }

    /**
     * areContentsTheSame checks full equality with areEqual, and areItemsTheSame checks getId()
     * alone. Same-id items with different contents satisfy areItemsTheSame but not
     * areContentsTheSame.
     */
    public static final class FeedDiffCallback extends DiffUtil.ItemCallback<ResponseItem> {

        /**
         * areEqual is a null-safe equals, so ResponseItem.equals decides what counts as unchanged.
         * DiffUtil asks only about pairs that areItemsTheSame accepted, and a false answer rebinds
         * the row, repeating the thumbnail load and all nine preloads.
         */
        @Override
        public boolean areContentsTheSame(ResponseItem oldItem, ResponseItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ResponseItem oldItem, ResponseItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    }
}
