package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferencesHelper;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemGifs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Grid of GIF themes. Each bind shows the thumbnail over a shimmering placeholder, preloads the
 * images of the first getGifslist() entry, and sends row clicks to a GifRowClickListener.
 */
public final class GifAdapter extends androidx.paging.PagingDataAdapter<ResponseItemGifs, RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public PreferencesHelper storage;
    public Context context;
    public String thumbnailimage;
    public androidx.appcompat.app.AlertDialog dialog;

    public GifAdapter() {
        super(new GifAdapter.GifDiffCallback());

    }

    /**
     * Always 0, the only view type onCreateViewHolder accepts; any other value makes it throw
     * IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // context, prefs, editor and storage are assigned only here, on every holder creation. The
        // Gif targets and onBindViewHolder read them, so they are null before the first
        // onCreateViewHolder call.
        this.context = parent.getContext();
        Context parentContext = parent.getContext();
        // This is the same "photo_keyboard" file Theme3dAdapter opens, so both adapters' targets
        // write to one store.
        this.prefs = parentContext.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        this.editor = prefsEditor;
        Context viewContext = parent.getContext();
        Context applicationContext = viewContext.getApplicationContext();
        this.storage = new PreferencesHelper(applicationContext);

        RecyclerView.ViewHolder holder;
        switch(viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                View itemView = inflater.inflate(R.layout.grid_item_layout, parent, false);
                Intrinsics.checkNotNull(itemView);
                holder = (RecyclerView.ViewHolder)(new GifAdapter.GifViewHolder(itemView));
                return holder;
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GifAdapter.GifViewHolder viewHolder = (GifAdapter.GifViewHolder)holder;
        ResponseItemGifs item = this.getItem(position);
        com.facebook.shimmer.Shimmer shimmer = new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
                .setDuration(1500L).setBaseAlpha(0.7F).setHighlightAlpha(1.0F).setDirection(com.facebook.shimmer.Shimmer.Direction.LEFT_TO_RIGHT).build();
        Context currentContext = this.context;
        Intrinsics.checkNotNull(currentContext);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(currentContext, R.drawable.placeholderkeyboard);

        Intrinsics.checkNotNull(this.context);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNull(shimmer);
        com.facebook.shimmer.ShimmerDrawable shimmerDrawable = new com.facebook.shimmer.ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        // LayerDrawable paints layers in array order, so the placeholder sits at the bottom with
        // the shimmer over it.
        LayerDrawable layerDrawable=  new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        // Each item needs at least one getGifslist() entry; the preloads below read get(0) and
        // throw IndexOutOfBoundsException on an empty list.
        Intrinsics.checkNotNull(item);
        requestManager.load(item.getThumb()).placeholder(layerDrawable)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.thumbnail);

        //preload all images
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getKey_icon()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getSpecial_button()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getKey_preview()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getTheme()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getDone_button()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getDelete_button()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getSmallshift_button()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getBigshift_button()).preload();
        com.bumptech.glide.Glide.with(context).load(item.getGifslist().get(0).getSpace_button()).preload();

        // The listener is made at the tap with the row's position then, so a row that moved
        // without a rebind still opens its own theme.
        viewHolder.itemView.setOnClickListener(v -> new GifRowClickListener(this, viewHolder.getBindingAdapterPosition()).onClick(v));
    }

    /**
     * If dialog was never assigned, throwUninitializedPropertyAccessException is called with the
     * field name; if that call returns, the result is null.
     */
    public final androidx.appcompat.app.AlertDialog getDialog() {
        androidx.appcompat.app.AlertDialog currentDialog = this.dialog;
        if (currentDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            currentDialog = null;
        }

        return currentDialog;
    }


    /**
     * areItemsTheSame matches items on getId() alone, while areContentsTheSame passes both whole
     * items to Intrinsics.areEqual.
     */
    public static final class GifDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ResponseItemGifs> {
        @Override
        public boolean areContentsTheSame(ResponseItemGifs oldItem, ResponseItemGifs newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ResponseItemGifs oldItem, ResponseItemGifs newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

    }

    public static final class GifViewHolder extends RecyclerView.ViewHolder {


        public ImageView thumbnail;

        public GifViewHolder(View itemView) {
            super(itemView);
            // Stays null if grid_item_layout has no gridItemThumbnail view.
            this.thumbnail = (ImageView)itemView.findViewById(R.id.gridItemThumbnail);

        }

    }


}
