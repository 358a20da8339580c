/*
 * Binds a paged grid of theme thumbnails from ResponseItemForyou items and warms Glide's caches
 * with each theme's key images. onCreateViewHolder saves the parent's context and opens the
 * preferences into public fields. onBindViewHolder depends on that context, and
 * ForyouSmallShiftIconTarget and ForyouSpaceButtonTarget write through prefs, so all of them need
 * at least one holder created first. On each bind the thumbnail loads behind a shimmer placeholder
 * and nine images from the first getForyoulist() entry are preloaded. A tap then builds a
 * ForyouRowClickListener with this adapter and the row's position at that moment.
 */
package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemForyou;

import androidx.paging.PagingDataAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ForyouAdapter extends PagingDataAdapter<ResponseItemForyou, RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Null until the first onCreateViewHolder; the two icon targets call checkNotNull on it and
     * throw NullPointerException before then.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Nothing in this class assigns it; getDialog throws until a caller does.
     */
    public AlertDialog dialog;
    public PreferencesHelper imageStore;
    public String thumbnailimage;

    public ForyouAdapter() {
        super(new ForyouDiffCallback());
    }

    @Override
    public int getItemViewType(int i) {
        // Always 0, matching the single branch in onCreateViewHolder; any other value reaching it
        // throws IllegalArgumentException.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
        // Each new holder overwrites context, prefs, prefsEditor and imageStore, so after several
        // parents the fields describe the most recent one.
        this.context = viewGroup.getContext();
        // HotAdapter and FeedAdapter open the same "photo_keyboard" file, so every target writes
        // into one store.
        this.prefs = viewGroup.getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        this.prefsEditor = sharedPreferences.edit();
        this.imageStore = new PreferencesHelper(viewGroup.getContext().getApplicationContext());
        if (i == 0) {
            // attachToRoot is false, so the view gets the parent's layout params but is left for
            // RecyclerView to attach.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
            Intrinsics.checkNotNull(inflate);
            return new ForyouViewHolder(inflate);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ForyouViewHolder foryouViewHolder = (ForyouViewHolder) viewHolder;
        // getItem can return null for a not-yet-loaded placeholder slot when placeholders are
        // enabled; checkNotNull(data) further down turns that into a NullPointerException.
        final ResponseItemForyou data = getItem(i);

        // Shimmer settings: 1500 ms per left-to-right pass, base alpha 0.7, highlight alpha 1.0,
        // rebuilt on each bind.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setDuration(1500L).setBaseAlpha(0.7f).setHighlightAlpha(1.0f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT).build();
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.placeholderkeyboard);
        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNull(shimmer);
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        // The shimmer is the second layer and is drawn over the keyboard placeholder image.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        Context context0 = this.context;
        Intrinsics.checkNotNull(context0);
        RequestManager requestManager = Glide.with(context0);

        Intrinsics.checkNotNull(data);
        RequestBuilder<Drawable> request;

        // The placeholder shows until the thumb loads, which then cross-fades in, center-cropped
        // to the view's size; DiskCacheStrategy.ALL stores both the source data and the cropped
        // result.
        request = requestManager.load(data.getThumb())
                        .placeholder(layerDrawable)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide cancels the previous request on this ImageView first, which keeps a recycled
        // holder from showing an earlier row's thumbnail.
        request.into(foryouViewHolder.thumbnail);

        // preload the theme's key images
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);

        // Only getForyoulist().get(0) is used for all nine preloads, so an empty list throws
        // IndexOutOfBoundsException; preload() warms the caches at original size with no target
        // view.
        Glide.with(context2)
                .load(data.getForyoulist().get(0).getKey_icon())
                .preload();

        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);

        Glide.with(context3)
                .load(data.getForyoulist().get(0).getSpecial_button())
                .preload();
        
        Context context4 = this.context;
        Intrinsics.checkNotNull(context4);

        Glide.with(context4)
                .load(data.getForyoulist().get(0).getKey_preview())
                .preload();

        Context context5 = this.context;
        Intrinsics.checkNotNull(context5);

        Glide.with(context5)
                .load(data.getForyoulist().get(0).getTheme())
                .preload();

        Context context6 = this.context;
        Intrinsics.checkNotNull(context6);

        Glide.with(context6)
                .load(data.getForyoulist().get(0).getDone_button())
                .preload();

        Context context7 = this.context;
        Intrinsics.checkNotNull(context7);

        Glide.with(context7)
                .load(data.getForyoulist().get(0).getDelete_button())
                .preload();

        Context context8 = this.context;
        Intrinsics.checkNotNull(context8);

        Glide.with(context8)
                .load(data.getForyoulist().get(0).getSmallshift_button())
                .preload();

        Context context9 = this.context;
        Intrinsics.checkNotNull(context9);

        Glide.with(context9)
                .load(data.getForyoulist().get(0).getBigshift_button())
                .preload();

        Context context10 = this.context;
        Intrinsics.checkNotNull(context10);

        Glide.with(context10)
                .load(data.getForyoulist().get(0).getSpace_button())
                .preload();

        // The listener is made at the tap with the row's position then, so a row that moved
        // without a rebind still opens its own theme.
        foryouViewHolder.itemView.setOnClickListener(v -> new ForyouRowClickListener(this, foryouViewHolder.getBindingAdapterPosition()).onClick(v));
    }

    /**
     * Returns dialog if it is set; otherwise the Kotlin helper throws
     * UninitializedPropertyAccessException. The unreachable throw null exists only so the method
     * ends in a return or throw.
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
     * Caches the thumbnail ImageView lookup made when the holder is created.
     */
    public static final class ForyouViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ForyouViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.gridItemThumbnail);
        }
    }

    /**
     * areContentsTheSame compares whole items with areEqual, while areItemsTheSame compares only
     * getId(). Two items with the same id but different fields therefore match under
     * areItemsTheSame but not under areContentsTheSame.
     */
    public static final class ForyouDiffCallback extends DiffUtil.ItemCallback<ResponseItemForyou> {

        /**
         * Intrinsics.areEqual calls equals null-safely, so ResponseItemForyou.equals defines
         * sameness. DiffUtil calls this only after areItemsTheSame matched, and false triggers a
         * rebind that reruns the loads.
         */
        @Override
        public boolean areContentsTheSame(ResponseItemForyou oldItem, ResponseItemForyou newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ResponseItemForyou oldItem, ResponseItemForyou newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    }
}
