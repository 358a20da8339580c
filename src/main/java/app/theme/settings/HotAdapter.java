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
import androidx.appcompat.app.b_2;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferencesHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.Shimmer;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemHot;

import adapter.ListAdapter;

import cache.CacheStrategy;

import checks.KotlinChecksKt;

import compat.ContextCompatHelper;

import effects.ShimmerPlaceholderDrawable;

import options.DrawableTransitionOptions;

/**
 * Grid adapter for the Hot themes. context, prefs, prefsEditor and imageStore are null until
 * onCreateViewHolder first runs, and binding and the targets rely on them.
 */
public final class HotAdapter extends ListAdapter<ResponseItemHot, RecyclerView.ViewHolder> {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public b_2 dialog;
    public PreferencesHelper imageStore;
    public String title;

    public HotAdapter() {
        super(new HotDiffCallback());
    }

    /**
     * Always 0. onCreateViewHolder rejects every other type with IllegalArgumentException, so the
     * two must change together.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        KotlinChecksKt.checkParameterIsNotNull(viewGroup, "parent");
        // Each holder creation overwrites these fields, so they reflect the most recent parent.
        this.context = viewGroup.getContext();
        // Mode 0 is MODE_PRIVATE. This is the same "photo_keyboard" file that ForyouAdapter and
        // FeedAdapter use.
        this.prefs = viewGroup.getContext().getSharedPreferences("photo_keyboard", 0);
        SharedPreferences sharedPreferences = this.prefs;
        KotlinChecksKt.checkNotNull(sharedPreferences);
        this.prefsEditor = sharedPreferences.edit();
        this.imageStore = new PreferencesHelper(viewGroup.getContext().getApplicationContext());
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
            KotlinChecksKt.checkNotNull(inflate);
            return new HotViewHolder(inflate);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        HotViewHolder foryouViewHolder = (HotViewHolder) viewHolder;
        final ResponseItemHot data = getItem(i);

        // Rebuilt on every bind, so each row gets its own shimmer, placeholder and layer.
        Shimmer decayEffect = ((Shimmer.a_3) ((Shimmer.a_3) ((Shimmer.a_3) ((Shimmer.a_3) new Shimmer.a_3().f(1500L)).d(0.7f)).g(1.0f)).e(0)).a();
        Context context = this.context;
        KotlinChecksKt.checkNotNull(context);
        Drawable drawable = ContextCompatHelper.DrawableImpl.getDrawable(context, R.drawable.placeholderkeyboard);
        KotlinChecksKt.checkNotNull(this.context);
        KotlinChecksKt.checkNotNull(drawable);
        KotlinChecksKt.checkNotNull(decayEffect);
        ShimmerPlaceholderDrawable shimmerDrawable = new ShimmerPlaceholderDrawable();
        shimmerDrawable.setShimmer(decayEffect);

        // The first array element is drawn first, which puts the placeholder underneath the
        // shimmer.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        Context context0 = this.context;
        KotlinChecksKt.checkNotNull(context0);
        RequestManager requestManager = Glide.e(context0);

        // A null item fails here, before getThumb or getHotlist is touched.
        KotlinChecksKt.checkNotNull(data);
        RequestBuilder<Drawable> o;

        o = requestManager.p(data.getThumb())
                .l(layerDrawable)
                .G(DrawableTransitionOptions.create())
                .g()
                .f(CacheStrategy.ALL);

        o.C(foryouViewHolder.thumbnail);

        // preload the theme's key images
        Context context2 = this.context;
        KotlinChecksKt.checkNotNull(context2);

        // All nine calls read getHotlist().get(0), so each item needs a non-empty list. With an
        // empty list the first call throws and the click listener is never attached.
        Glide.e(context2)
                .p(data.getHotlist().get(0).getKey_icon())
                .F();

        Context context3 = this.context;
        KotlinChecksKt.checkNotNull(context3);

        Glide.e(context3)
                .p(data.getHotlist().get(0).getSpecial_button())
                .F();

        Context context4 = this.context;
        KotlinChecksKt.checkNotNull(context4);

        Glide.e(context4)
                .p(data.getHotlist().get(0).getKey_preview())
                .F();

        Context context5 = this.context;
        KotlinChecksKt.checkNotNull(context5);

        Glide.e(context5)
                .p(data.getHotlist().get(0).getTheme())
                .F();

        Context context6 = this.context;
        KotlinChecksKt.checkNotNull(context6);

        Glide.e(context6)
                .p(data.getHotlist().get(0).getDone_button())
                .F();

        Context context7 = this.context;
        KotlinChecksKt.checkNotNull(context7);

        Glide.e(context7)
                .p(data.getHotlist().get(0).getDelete_button())
                .F();

        Context context8 = this.context;
        KotlinChecksKt.checkNotNull(context8);

        Glide.e(context8)
                .p(data.getHotlist().get(0).getSmallshift_button())
                .F();

        Context context9 = this.context;
        KotlinChecksKt.checkNotNull(context9);

        Glide.e(context9)
                .p(data.getHotlist().get(0).getBigshift_button())
                .F();

        Context context10 = this.context;
        KotlinChecksKt.checkNotNull(context10);

        Glide.e(context10)
                .p(data.getHotlist().get(0).getSpace_button())
                .F();

        // The position captured here is the bind-time index, not the row's current one.
        foryouViewHolder.itemView.setOnClickListener(new HotThemeClickListener(this, i));
    }

    /**
     * Reading this before dialog is assigned calls throwUninitialized. The throw null below ends
     * in NullPointerException if that ever returns.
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
     * thumbnail is null if grid_item_layout lacks gridItemThumbnail.
     */
    public static final class HotViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public HotViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.gridItemThumbnail);
        }
    }

    /**
     * a requires full equality via areEqual, while b only compares getId(). Items with the same id
     * but changed fields pass b and fail a.
     */
    public static final class HotDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean a(Object oldItem, Object newItem) {
            ResponseItemHot responseItemForyou = (ResponseItemHot) oldItem;
            ResponseItemHot responseItemForyou2 = (ResponseItemHot) newItem;
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou, "oldItem");
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou2, "newItem");
            return KotlinChecksKt.areEqual(responseItemForyou, responseItemForyou2);
        }

        @Override
        public boolean b(Object obj, Object obj2) {
            ResponseItemHot responseItemForyou = (ResponseItemHot) obj;
            ResponseItemHot responseItemForyou2 = (ResponseItemHot) obj2;
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou, "oldItem");
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou2, "newItem");
            return responseItemForyou.getId() == responseItemForyou2.getId();
        }
    }
}
