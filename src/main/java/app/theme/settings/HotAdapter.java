/*
 * Fills a paged grid with thumbnails of ResponseItemHot themes and preloads each theme's key
 * images into Glide's caches. onCreateViewHolder stores the parent's context and opens the
 * preferences into public fields that every bind and HotSmallShiftIconTarget read, so creation has
 * to come first. A bind shows the thumbnail behind a shimmer placeholder and preloads nine images
 * taken from getHotlist().get(0). It also wires a tap to a HotRowClickListener built with this
 * adapter and the position at tap time.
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
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemHot;

import androidx.paging.PagingDataAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerDrawable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class HotAdapter extends PagingDataAdapter<ResponseItemHot, RecyclerView.ViewHolder> {
    /**
     * Rewritten on each onCreateViewHolder, so it reflects the latest parent; every Glide call in
     * onBindViewHolder uses it.
     */
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Not assigned in this class; getDialog throws until a caller assigns it.
     */
    public AlertDialog dialog;
    public PreferencesHelper imageStore;
    public String thumbnailimage;

    public HotAdapter() {
        super(new HotDiffCallback());
    }

    @Override
    public int getItemViewType(int i) {
        // One view type only; onCreateViewHolder throws IllegalArgumentException for anything
        // other than 0.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Context, prefs, prefsEditor and imageStore are set again for each holder, so the
        // preferences are ready for HotSmallShiftIconTarget once any holder exists.
        this.context = viewGroup.getContext();
        // This is the same "photo_keyboard" file that ForyouAdapter and FeedAdapter use.
        this.prefs = viewGroup.getContext().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        this.prefsEditor = sharedPreferences.edit();
        this.imageStore = new PreferencesHelper(viewGroup.getContext().getApplicationContext());
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
            Intrinsics.checkNotNull(inflate);
            return new HotViewHolder(inflate);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HotViewHolder hotViewHolder = (HotViewHolder) viewHolder;
        // Null is possible here when placeholders are enabled and the slot's page has not loaded
        // yet; the later checkNotNull(data) then throws NullPointerException.
        final ResponseItemHot data = getItem(i);

        // Rebuilt per bind: 1500 ms per left-to-right sweep, with alpha ranging from 0.7 at the
        // base to 1.0 at the highlight.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setDuration(1500L).setBaseAlpha(0.7f).setHighlightAlpha(1.0f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT).build();
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.placeholderkeyboard);
        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNull(shimmer);
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);

        // The shimmer layer comes second, so it is painted over the placeholder image.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        Context context0 = this.context;
        Intrinsics.checkNotNull(context0);
        RequestManager requestManager = Glide.with(context0);

        Intrinsics.checkNotNull(data);
        RequestBuilder<Drawable> request;

        // The layered placeholder shows until the thumb loads, which then cross-fades in,
        // center-cropped; DiskCacheStrategy.ALL writes both original and transformed versions to
        // the disk cache.
        request = requestManager.load(data.getThumb())
                .placeholder(layerDrawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Starting this load cancels any pending one on the same ImageView, so a recycled holder
        // does not receive the previous row's image later.
        request.into(hotViewHolder.thumbnail);

        // preload the theme's key images
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);

        // All nine preloads read getHotlist().get(0), so an item with an empty list throws
        // IndexOutOfBoundsException; preload() loads at original size into the caches without any
        // view.
        Glide.with(context2)
                .load(data.getHotlist().get(0).getKey_icon())
                .preload();

        Context context3 = this.context;
        Intrinsics.checkNotNull(context3);

        Glide.with(context3)
                .load(data.getHotlist().get(0).getSpecial_button())
                .preload();

        Context context4 = this.context;
        Intrinsics.checkNotNull(context4);

        Glide.with(context4)
                .load(data.getHotlist().get(0).getKey_preview())
                .preload();

        Context context5 = this.context;
        Intrinsics.checkNotNull(context5);

        Glide.with(context5)
                .load(data.getHotlist().get(0).getTheme())
                .preload();

        Context context6 = this.context;
        Intrinsics.checkNotNull(context6);

        Glide.with(context6)
                .load(data.getHotlist().get(0).getDone_button())
                .preload();

        Context context7 = this.context;
        Intrinsics.checkNotNull(context7);

        Glide.with(context7)
                .load(data.getHotlist().get(0).getDelete_button())
                .preload();

        Context context8 = this.context;
        Intrinsics.checkNotNull(context8);

        Glide.with(context8)
                .load(data.getHotlist().get(0).getSmallshift_button())
                .preload();

        Context context9 = this.context;
        Intrinsics.checkNotNull(context9);

        Glide.with(context9)
                .load(data.getHotlist().get(0).getBigshift_button())
                .preload();

        Context context10 = this.context;
        Intrinsics.checkNotNull(context10);

        Glide.with(context10)
                .load(data.getHotlist().get(0).getSpace_button())
                .preload();

        // The listener is made at the tap with the row's position then, so a row that moved
        // without a rebind still opens its own theme.
        hotViewHolder.itemView.setOnClickListener(v -> new HotRowClickListener(this, hotViewHolder.getBindingAdapterPosition()).onClick(v));
    }

    /**
     * Returns dialog or throws UninitializedPropertyAccessException through the Kotlin helper;
     * throw null cannot run and just gives the method a terminating statement.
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
     * Looks up the thumbnail ImageView once per holder, so binds skip findViewById.
     */
    public static final class HotViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public HotViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.gridItemThumbnail);
        }
    }

    /**
     * areContentsTheSame requires full equality via areEqual, while areItemsTheSame only compares
     * getId(). Items with the same id but changed fields pass areItemsTheSame and fail
     * areContentsTheSame.
     */
    public static final class HotDiffCallback extends DiffUtil.ItemCallback<ResponseItemHot> {

        /**
         * areEqual is equals with null handling, so ResponseItemHot.equals decides sameness.
         * DiffUtil asks only about pairs with matching ids, and a false answer rebinds the row and
         * repeats its loads.
         */
        @Override
        public boolean areContentsTheSame(ResponseItemHot oldItem, ResponseItemHot newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ResponseItemHot oldItem, ResponseItemHot newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    }
}
