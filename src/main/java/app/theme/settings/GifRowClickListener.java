/*
 * Handles a tap on one row of the GIF theme list. It looks up the item at the stored position,
 * copies the first GIF entry's theme fields into Ref holders, and builds a custom dialog with two
 * thumbnails and the theme name. The dialog's apply button gets a GifApplyClickListener holding
 * those holders. The button is relabelled as applied when the saved "themeapi" preference equals
 * this theme's value. The listener writes the thumbnail URL to adapter.thumbnailimage for later
 * preview code and keeps the created dialog in adapter.dialog. When an interstitial ad is loaded,
 * it is shown after the dialog.
 */
package app.theme.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemGifs;

import app.support.AdManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GifRowClickListener implements View.OnClickListener {

    /**
     * This is the adapter, not a view holder. The listener reads its context and prefs fields and
     * writes its thumbnailimage and dialog fields.
     */
    public final GifAdapter holder;
    /**
     * Position captured when the listener was built. The item itself is looked up only when the
     * tap happens.
     */
    public final int position;

    public GifRowClickListener(GifAdapter gifAdapterHolder, int position) {
        this.holder = gifAdapterHolder;
        this.position = position;
    }



    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SharedPreferences sharedPreferences;
        Context currentContext;
        GifAdapter adapter = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // peek may give null for this position. In that case checkNotNull below throws before any
        // holder is filled.
        ResponseItemGifs responseAt = adapter.peek(position);
        // Ref holders let the apply listener read these values later through their element field.
        Ref.ObjectRef<String> iconRef = new Ref.ObjectRef<>();
        Intrinsics.checkNotNull(responseAt);
        // Every field below comes from index 0 of getGifslist(), so an empty list fails on this
        // first get(0).
        iconRef.element = responseAt.getGifslist().get(0).getKey_icon();
        Ref.ObjectRef<String> themeRef = new Ref.ObjectRef<>();
        themeRef.element = responseAt.getGifslist().get(0).getTheme();
        Ref.ObjectRef<String> fontColorRef = new Ref.ObjectRef<>();
        fontColorRef.element = responseAt.getGifslist().get(0).getFont_color();
        Ref.ObjectRef<String> keyPreviewRef = new Ref.ObjectRef<>();
        keyPreviewRef.element = responseAt.getGifslist().get(0).getKey_preview();
        Ref.ObjectRef<String> nameRef = new Ref.ObjectRef<>();
        nameRef.element = responseAt.getGifslist().get(0).getName();
        Ref.ObjectRef<String> specialRef = new Ref.ObjectRef<>();
        specialRef.element = responseAt.getGifslist().get(0).getSpecial_button();
        Ref.ObjectRef<String> spaceRef = new Ref.ObjectRef<>();
        spaceRef.element = responseAt.getGifslist().get(0).getSpace_button();
        Ref.ObjectRef<String> deleteRef = new Ref.ObjectRef<>();
        deleteRef.element = responseAt.getGifslist().get(0).getDelete_button();
        Ref.ObjectRef<String> doneRef = new Ref.ObjectRef<>();
        doneRef.element = responseAt.getGifslist().get(0).getDone_button();
        Ref.ObjectRef<String> smallShiftRef = new Ref.ObjectRef<>();
        smallShiftRef.element = responseAt.getGifslist().get(0).getSmallshift_button();
        Ref.ObjectRef<String> bigShiftRef = new Ref.ObjectRef<>();
        bigShiftRef.element = responseAt.getGifslist().get(0).getBigshift_button();
        Ref.ObjectRef<String> fontIconRef = new Ref.ObjectRef<>();
        fontIconRef.element = responseAt.getGifslist().get(0).getFontcolor_icon();
        String thumbUrl = responseAt.getGifslist().get(0).getThumb();
        // A null thumb URL throws here before it is stored. Past this line thumbnailimage is
        // non-null, so the check further down takes its first branch.
        Intrinsics.checkNotNullParameter(thumbUrl, "<set-?>");
        adapter.thumbnailimage = thumbUrl;
        currentContext = adapter.context;
        Intrinsics.checkNotNull(currentContext);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentContext);
        currentContext = adapter.context;
        Intrinsics.checkNotNull(currentContext);
        View dialogView = LayoutInflater.from(currentContext).inflate(R.layout.custom_dialog_layout, null);
        ImageView bigThumb = (ImageView) dialogView.findViewById(R.id.thumbnail_image);
        ShapeableImageView smallThumb = (ShapeableImageView) dialogView.findViewById(R.id.thumbnail_imagesmall);
        Context context = adapter.context;
        Intrinsics.checkNotNull(context);
        RequestManager requestManager = Glide.with(context);
        // The small thumbnail loads the item-level getThumb(). The large one below loads the first
        // GIF entry's thumb, which is a different field.
        requestManager.load(responseAt.getThumb()).placeholder(R.drawable.placeholderkeyboard)
                .into(smallThumb);
        ((TextView) dialogView.findViewById(R.id.theme_name)).setText(nameRef.element);
        TextView apply = (TextView) dialogView.findViewById(R.id.applythemedialog);
        sharedPreferences = adapter.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        // Only an exact string match with the saved themeapi value changes the label. Otherwise
        // the layout's default text stays.
        if (Intrinsics.areEqual(sharedPreferences.getString("themeapi", ""), themeRef.element)) {
            currentContext = adapter.context;
            Intrinsics.checkNotNull(currentContext);
            apply.setText(currentContext.getResources().getString(R.string.applied));
        }

        // Argument order must match GifApplyClickListener's parameters: key icon, special,
        // theme, space, done, delete, small shift, big shift, font colour, font colour icon, key
        // preview, name.
        apply.setOnClickListener(new GifApplyClickListener(adapter, iconRef, specialRef, themeRef, spaceRef, doneRef, deleteRef, smallShiftRef, bigShiftRef, fontColorRef, fontIconRef, keyPreviewRef, nameRef));
        // setCancelable(true) lets the user dismiss the dialog with back or an outside tap.
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        Context context2 = adapter.context;
        Intrinsics.checkNotNull(context2);
        RequestManager requestManager2 = Glide.with(context2);

        String thumbnailimage = adapter.thumbnailimage;
        if (thumbnailimage != null) {
            requestManager2.load(thumbnailimage).into(bigThumb);
            // The dialog is kept on the adapter so that getDialog() can return it here and to
            // other code that later dismisses it.
            adapter.dialog = alertDialogBuilder.create();
            Window window = adapter.getDialog().getWindow();
            if (window != null) {
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            adapter.getDialog().show();
            // The ad is shown only when AdManager already holds a loaded interstitial.
            // adapter.context is cast to Activity, so any other Context type throws
            // ClassCastException here.
            if (AdManager.interstitialAd != null) {
                currentContext = adapter.context;
                Intrinsics.checkNotNull(currentContext);
                AdManager.showInterstitial((Activity) currentContext);
                Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
            }
            Log.d("dsjldlskdjsl", "onBindViewHolder: else ");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("thumbnailimage");
        throw null;
    }

}
