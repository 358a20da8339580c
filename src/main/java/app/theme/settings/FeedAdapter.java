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
import androidx.appcompat.app.b_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferencesHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.Shimmer;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem;

import adapter.ListAdapter;

import cache.CacheStrategy;

import checks.KotlinChecksKt;

import compat.ContextCompatHelper;

import effects.ShimmerPlaceholderDrawable;

import options.DrawableTransitionOptions;

/**
 * Grid adapter for the featured themes. Its prefs field feeds FeedSpecialBackgroundTarget and
 * FeedSmallShiftIconTarget, and it is null until onCreateViewHolder has run once.
 */
public final class FeedAdapter extends ListAdapter<ResponseItem, RecyclerView.ViewHolder> {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public b_2 dialog;
    public PreferencesHelper imageStore;
    public String title;

    public FeedAdapter() {
        super(new FeedDiffCallback());
    }

    /**
     * There is a single view type, and onCreateViewHolder throws for any value other than 0.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    /**
     * Logs on every call, and RecyclerView queries the count many times per layout pass.
     */
    @Override
    public int getItemCount() {
        Log.d("dkjshdskjhdsk", "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        KotlinChecksKt.checkParameterIsNotNull(viewGroup, "parent");
        // These shared fields are replaced on each holder creation, and the last one wins.
        this.context = viewGroup.getContext();
        // Mode 0 is MODE_PRIVATE. This is the same "photo_keyboard" store that the For-you and Hot
        // adapters write to.
        this.prefs = viewGroup.getContext().getSharedPreferences("photo_keyboard", 0);
        SharedPreferences sharedPreferences = this.prefs;
        KotlinChecksKt.checkNotNull(sharedPreferences);
        this.prefsEditor = sharedPreferences.edit();
        this.imageStore = new PreferencesHelper(viewGroup.getContext().getApplicationContext());
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
            KotlinChecksKt.checkNotNull(inflate);
            return new FeedViewHolder(inflate);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder;
        final ResponseItem data = getItem(i);

        // A new shimmer, placeholder and layer are made per bind rather than shared between rows.
        Shimmer decayEffect = ((Shimmer.a_3) ((Shimmer.a_3) ((Shimmer.a_3) ((Shimmer.a_3) new Shimmer.a_3().f(1500L)).d(0.7f)).g(1.0f)).e(0)).a();
        Context context = this.context;
        KotlinChecksKt.checkNotNull(context);
        Drawable drawable = ContextCompatHelper.DrawableImpl.getDrawable(context, R.drawable.placeholderkeyboard);
        KotlinChecksKt.checkNotNull(this.context);
        KotlinChecksKt.checkNotNull(drawable);
        KotlinChecksKt.checkNotNull(decayEffect);
        ShimmerPlaceholderDrawable shimmerDrawable = new ShimmerPlaceholderDrawable();
        shimmerDrawable.setShimmer(decayEffect);

        // Array order is draw order, so the placeholder sits below the shimmer.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        Context context0 = this.context;
        KotlinChecksKt.checkNotNull(context0);
        RequestManager requestManager = Glide.e(context0);

        // A null item stops here, ahead of getThumb and getFeature.
        KotlinChecksKt.checkNotNull(data);
        RequestBuilder<Drawable> o;

        o = requestManager.p(data.getThumb())
                .l(layerDrawable)
                .G(DrawableTransitionOptions.create())
                .g()
                .f(CacheStrategy.ALL);

        o.C(feedViewHolder.thumbnail);

        // preload the theme's key images
        Context context2 = this.context;
        KotlinChecksKt.checkNotNull(context2);

        // Every call uses getFeature().get(0), so each item needs a non-empty list. An empty list
        // throws on the first call, skipping the remaining calls and the click listener.
        Glide.e(context2)
                .p(data.getFeature().get(0).getKey_icon())
                .F();

        Context context3 = this.context;
        KotlinChecksKt.checkNotNull(context3);

        Glide.e(context3)
                .p(data.getFeature().get(0).getSpecial_button())
                .F();

        Context context4 = this.context;
        KotlinChecksKt.checkNotNull(context4);

        Glide.e(context4)
                .p(data.getFeature().get(0).getKey_preview())
                .F();

        Context context5 = this.context;
        KotlinChecksKt.checkNotNull(context5);

        Glide.e(context5)
                .p(data.getFeature().get(0).getTheme())
                .F();

        Context context6 = this.context;
        KotlinChecksKt.checkNotNull(context6);

        Glide.e(context6)
                .p(data.getFeature().get(0).getDone_button())
                .F();

        Context context7 = this.context;
        KotlinChecksKt.checkNotNull(context7);

        Glide.e(context7)
                .p(data.getFeature().get(0).getDelete_button())
                .F();

        Context context8 = this.context;
        KotlinChecksKt.checkNotNull(context8);

        Glide.e(context8)
                .p(data.getFeature().get(0).getSmallshift_button())
                .F();

        Context context9 = this.context;
        KotlinChecksKt.checkNotNull(context9);

        Glide.e(context9)
                .p(data.getFeature().get(0).getBigshift_button())
                .F();

        Context context10 = this.context;
        KotlinChecksKt.checkNotNull(context10);

        Glide.e(context10)
                .p(data.getFeature().get(0).getSpace_button())
                .F();

        // The listener holds the position of this bind. If items move without a rebind, the index
        // goes stale.
        feedViewHolder.itemView.setOnClickListener(new ThemePreviewClickListener(this, i));
    }

    /**
     * dialog must be set first. If it is null, throwUninitialized is called, and the throw null
     * after it raises NullPointerException if that call returns.
     */
    public final b_2 getDialog() {
        b_2 alertDialog = this.dialog;
        if (alertDialog != null) {
            return alertDialog;
        }
        KotlinChecksKt.throwUninitialized("dialog");
        throw null;
    }

    /**
     * findViewById returns null when grid_item_layout has no gridItemThumbnail.
     */
    public static final class FeedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FeedViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.gridItemThumbnail);
        }
    }

    /**
     * a checks full equality with areEqual, and b checks getId() alone. Same-id items with
     * different contents satisfy b but not a.
     */
    public static final class FeedDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean a(Object oldItem, Object newItem) {
            ResponseItem responseItem = (ResponseItem) oldItem;
            ResponseItem responseItem2 = (ResponseItem) newItem;
            KotlinChecksKt.checkParameterIsNotNull(responseItem, "oldItem");
            KotlinChecksKt.checkParameterIsNotNull(responseItem2, "newItem");
            return KotlinChecksKt.areEqual(responseItem, responseItem2);
        }

        @Override
        public boolean b(Object obj, Object obj2) {
            ResponseItem responseItem = (ResponseItem) obj;
            ResponseItem responseItem2 = (ResponseItem) obj2;
            KotlinChecksKt.checkParameterIsNotNull(responseItem, "oldItem");
            KotlinChecksKt.checkParameterIsNotNull(responseItem2, "newItem");
            return responseItem.getId() == responseItem2.getId();
        }
    }
}
