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
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.FeatureItemGifs;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemGifs;

import h5.xz;

/**
 * Grid of GIF themes. Each bind shows the thumbnail over a shimmering placeholder, preloads the
 * images of the first getGifslist() entry, and sends row clicks to a GifDialogClickListener.
 */
public final class GifAdapter extends c1.p1_2<ResponseItemGifs, RecyclerView.b0_2> {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public PreferencesHelper storage;
    public Context context;
    public String selectedKey;
    public androidx.appcompat.app.b_2 dialog;

    public GifAdapter() {
        super(new GifAdapter.GifDiffCallback());

    }

    /**
     * Always 0, the only view type j accepts; any other value makes j throw
     * IllegalArgumentException.
     */
    @Override
    public int f(int position) {
        return 0;
    }

    @Override
    public RecyclerView.b0_2 j(ViewGroup parent, int viewType) {
        xz.i(parent, "parent");
        // context, prefs, editor and storage are assigned only here, on every holder creation. The
        // Gif targets and i read them, so they are null before the first j call.
        this.context = parent.getContext();
        Context parentContext = parent.getContext();
        // Mode 0 is Context.MODE_PRIVATE. This is the same "photo_keyboard" file ThemeAdapter
        // opens, so both adapters' targets write to one store.
        this.prefs = parentContext.getSharedPreferences("photo_keyboard", 0);
        SharedPreferences sharedPreferences = this.prefs;
        xz.f(sharedPreferences);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        this.editor = prefsEditor;
        Context viewContext = parent.getContext();
        Context applicationContext = viewContext.getApplicationContext();
        this.storage = new PreferencesHelper(applicationContext);

        RecyclerView.b0_2 holder;
        switch(viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                View itemView = inflater.inflate(R.layout.grid_item_layout, parent, false);
                xz.f(itemView);
                holder = (RecyclerView.b0_2)(new GifAdapter.GifViewHolder(itemView));
                return holder;
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void i(RecyclerView.b0_2 holder, int position) {
        GifAdapter.GifViewHolder viewHolder = (GifAdapter.GifViewHolder)holder;
        ResponseItemGifs item = (ResponseItemGifs)this.r(position);
        com.facebook.shimmer.a_2 shimmerss = ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) ((com.facebook.shimmer.a_2.a_3) new com.facebook.shimmer.a_2.a_3()
                .f(1500L)).d(0.7F)).g(1.0F)).e(0)).a();
        Context currentContext = this.context;
        xz.f(currentContext);
        Object lock = e0.a_2.a;
        Drawable drawable = e0.a_2.b_2.b(currentContext, R.drawable.placeholderkeyboard);

        xz.f(this.context);
        xz.f(drawable);
        xz.f(shimmerss);
        w3.a_2 shimmerDrawable = new w3.a_2();
        shimmerDrawable.b(shimmerss);
        // LayerDrawable paints layers in array order, so the placeholder sits at the bottom with
        // the shimmer over it.
        LayerDrawable finaldrawable=  new LayerDrawable(new Drawable[]{drawable, shimmerDrawable});

        com.bumptech.glide.i requestManager = com.bumptech.glide.b_2.e(this.context);
        // Each item needs at least one getGifslist() entry; the preloads below read get(0) and
        // throw IndexOutOfBoundsException on an empty list.
        xz.f(item);
        ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) requestManager.p(item.getThumb()).l(finaldrawable))
                .G(j3.c_2.b()).g()).f(a3.n_2.a)).C(viewHolder.thumbnail);

        //preload all images
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getKey_icon()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getSpecial_button()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getKey_preview()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getTheme()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getDone_button()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getDelete_button()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getSmallshift_button()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getBigshift_button()).F();
        com.bumptech.glide.b_2.e(context).p(((FeatureItemGifs)item.getGifslist().get(0)).getSpace_button()).F();

        // The listener keeps the position from this bind and is replaced only when the row is
        // bound again.
        viewHolder.k.setOnClickListener((View.OnClickListener)(new GifDialogClickListener(this, position)));
    }

    /**
     * If dialog was never assigned, xz.u is called with the field name; if that call returns, the
     * result is null.
     */
    public final androidx.appcompat.app.b_2 getDialog() {
        androidx.appcompat.app.b_2 currentDialog = this.dialog;
        if (currentDialog == null) {
            xz.u("dialog");
            currentDialog = null;
        }

        return currentDialog;
    }


    /**
     * b matches items on getId() alone, while a passes both whole items to xz.b.
     */
    public static final class GifDiffCallback extends androidx.recyclerview.widget.o.e_2 {
        @Override
        public boolean a(Object o1, Object o2) {
            ResponseItemGifs oldItem = (ResponseItemGifs) o1;
            ResponseItemGifs newItem = (ResponseItemGifs) o2;
            xz.i(oldItem, "oldItem");
            xz.i(newItem, "newItem");
            return xz.b(oldItem, newItem);
        }

        @Override
        public boolean b(Object o1, Object o2) {
            ResponseItemGifs oldItem = (ResponseItemGifs) o1;
            ResponseItemGifs newItem = (ResponseItemGifs) o2;
            xz.i(oldItem, "oldItem");
            xz.i(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }

    }

    public static final class GifViewHolder extends RecyclerView.b0_2 {


        public ImageView thumbnail;

        public GifViewHolder(View itemView) {
            super(itemView);
            // Stays null if grid_item_layout has no gridItemThumbnail view.
            this.thumbnail = (ImageView)itemView.findViewById(R.id.gridItemThumbnail);

        }

    }


}
