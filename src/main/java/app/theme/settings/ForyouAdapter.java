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
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemForyou;

import adapter.ListAdapter;

import cache.CacheStrategy;

import checks.KotlinChecksKt;

import compat.ContextCompatHelper;

import effects.ShimmerPlaceholderDrawable;

import options.DrawableTransitionOptions;

/**
 * Grid adapter for the For-you themes. context, prefs, prefsEditor and imageStore stay null until
 * onCreateViewHolder first runs. onBindViewHolder and the bitmap targets read them from there.
 */
public final class ForyouAdapter extends ListAdapter<ResponseItemForyou, RecyclerView.ViewHolder> {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public b_2 dialog;
    public PreferencesHelper imageStore;
    public String title;

    public ForyouAdapter() {
        super(new ForyouDiffCallback());
    }

    /**
     * There is only one view type. onCreateViewHolder accepts 0 alone and throws for anything
     * else, so adding a layout means changing both methods together.
     */
    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        KotlinChecksKt.checkParameterIsNotNull(viewGroup, "parent");
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
        // Every new holder reassigns these shared fields from the parent's context, and the last
        // call wins.
        this.context = viewGroup.getContext();
        // Mode 0 is MODE_PRIVATE. HotAdapter and FeedAdapter open the same "photo_keyboard" file,
        // so every target writes into one store.
        this.prefs = viewGroup.getContext().getSharedPreferences("photo_keyboard", 0);
        SharedPreferences sharedPreferences = this.prefs;
        KotlinChecksKt.checkNotNull(sharedPreferences);
        this.prefsEditor = sharedPreferences.edit();
        this.imageStore = new PreferencesHelper(viewGroup.getContext().getApplicationContext());
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_layout, viewGroup, false);
            KotlinChecksKt.checkNotNull(inflate);
            return new ForyouViewHolder(inflate);
        }
        throw new IllegalArgumentException("Invalid view type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ForyouViewHolder foryouViewHolder = (ForyouViewHolder) viewHolder;
        final ResponseItemForyou data = getItem(i);

        // A new shimmer, placeholder and layer are built on each bind, so no row shares these
        // instances with another.
        Shimmer decayEffect = ((Shimmer.a_3) ((Shimmer.a_3) ((Shimmer.a_3) ((Shimmer.a_3) new Shimmer.a_3().f(1500L)).d(0.7f)).g(1.0f)).e(0)).a();
        Context context = this.context;
        KotlinChecksKt.checkNotNull(context);
        Drawable drawable = ContextCompatHelper.DrawableImpl.getDrawable(context, R.drawable.placeholderkeyboard);
        KotlinChecksKt.checkNotNull(this.context);
        KotlinChecksKt.checkNotNull(drawable);
        KotlinChecksKt.checkNotNull(decayEffect);
        ShimmerPlaceholderDrawable shimmerDrawable = new ShimmerPlaceholderDrawable();
        shimmerDrawable.setShimmer(decayEffect);

        // LayerDrawable draws in array order, so the placeholder is the bottom layer and the
        // shimmer is drawn over it.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        Context context0 = this.context;
        KotlinChecksKt.checkNotNull(context0);
        RequestManager requestManager = Glide.e(context0);

        // A null item stops here, before getThumb or getForyoulist is reached.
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

        // Each call reads index 0 of getForyoulist(), so every item needs a non-null, non-empty
        // list. An empty list throws IndexOutOfBoundsException on the first call, and the click
        // listener below is then never set.
        Glide.e(context2)
                .p(data.getForyoulist().get(0).getKey_icon())
                .F();

        Context context3 = this.context;
        KotlinChecksKt.checkNotNull(context3);

        Glide.e(context3)
                .p(data.getForyoulist().get(0).getSpecial_button())
                .F();
        
        Context context4 = this.context;
        KotlinChecksKt.checkNotNull(context4);

        Glide.e(context4)
                .p(data.getForyoulist().get(0).getKey_preview())
                .F();

        Context context5 = this.context;
        KotlinChecksKt.checkNotNull(context5);

        Glide.e(context5)
                .p(data.getForyoulist().get(0).getTheme())
                .F();

        Context context6 = this.context;
        KotlinChecksKt.checkNotNull(context6);

        Glide.e(context6)
                .p(data.getForyoulist().get(0).getDone_button())
                .F();

        Context context7 = this.context;
        KotlinChecksKt.checkNotNull(context7);

        Glide.e(context7)
                .p(data.getForyoulist().get(0).getDelete_button())
                .F();

        Context context8 = this.context;
        KotlinChecksKt.checkNotNull(context8);

        Glide.e(context8)
                .p(data.getForyoulist().get(0).getSmallshift_button())
                .F();

        Context context9 = this.context;
        KotlinChecksKt.checkNotNull(context9);

        Glide.e(context9)
                .p(data.getForyoulist().get(0).getBigshift_button())
                .F();

        Context context10 = this.context;
        KotlinChecksKt.checkNotNull(context10);

        Glide.e(context10)
                .p(data.getForyoulist().get(0).getSpace_button())
                .F();

        // The listener keeps the position from this bind. If rows shift without a rebind, it still
        // holds the old index.
        foryouViewHolder.itemView.setOnClickListener(new ForyouThemeClickListener(this, i));
    }

    /**
     * dialog must be assigned before this is read. When it is null, throwUninitialized runs, and
     * the throw null after it raises a NullPointerException should that call return.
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
     * findViewById yields null if grid_item_layout has no gridItemThumbnail view.
     */
    public static final class ForyouViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ForyouViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.gridItemThumbnail);
        }
    }

    /**
     * a compares whole items with areEqual, while b compares only getId(). Two items with the same
     * id but different fields therefore match under b but not under a.
     */
    public static final class ForyouDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean a(Object oldItem, Object newItem) {
            ResponseItemForyou responseItemForyou = (ResponseItemForyou) oldItem;
            ResponseItemForyou responseItemForyou2 = (ResponseItemForyou) newItem;
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou, "oldItem");
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou2, "newItem");
            return KotlinChecksKt.areEqual(responseItemForyou, responseItemForyou2);
        }

        @Override
        public boolean b(Object obj, Object obj2) {
            ResponseItemForyou responseItemForyou = (ResponseItemForyou) obj;
            ResponseItemForyou responseItemForyou2 = (ResponseItemForyou) obj2;
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou, "oldItem");
            KotlinChecksKt.checkParameterIsNotNull(responseItemForyou2, "newItem");
            return responseItemForyou.getId() == responseItemForyou2.getId();
        }
    }
}
