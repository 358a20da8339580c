/*
 * Handles a tap on a Hot theme row. It reads the first getHotlist() entry of the item at the
 * stored position and shows a dialog with that entry's thumbnails and name. The dialog's apply
 * button is wired to a HotApplyClickListener that holds the theme's values. The tap also sets
 * adapter.thumbnailimage and adapter.dialog, which HotPreviewRunnable and getDialog read later.
 * After the dialog is shown, an interstitial ad is displayed if AdManager has one loaded.
 */
package app.theme.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.support.AdManager;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItemHot;

import kotlin.jvm.internal.Ref;

public final class HotRowClickListener implements android.view.View.OnClickListener {
      public final HotAdapter owner;
    /**
     * Position fixed when the listener was built and used as-is, so if the list shifted since
     * then, the item at that index is read.
     */
    public final int position;

    public HotRowClickListener(HotAdapter adapter, int pos) {
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        HotAdapter adapter = this.owner;
        int pos = this.position;

        // peek may yield null; the checkNotNull below then throws before any dialog is built.
        ResponseItemHot response = adapter.peek(pos);

        // Each value is wrapped in a Ref.ObjectRef, and those holders are what the apply listener
        // receives.
        Ref.ObjectRef iconRef = new Ref.ObjectRef<>();
        Ref.ObjectRef themeRef = new Ref.ObjectRef<>();
        Ref.ObjectRef fontColorRef = new Ref.ObjectRef<>();
        Ref.ObjectRef keyPreviewRef = new Ref.ObjectRef<>();
        Ref.ObjectRef nameRef = new Ref.ObjectRef<>();
        Ref.ObjectRef specialRef = new Ref.ObjectRef<>();
        Ref.ObjectRef spaceRef = new Ref.ObjectRef<>();
        Ref.ObjectRef deleteRef = new Ref.ObjectRef<>();
        Ref.ObjectRef doneRef = new Ref.ObjectRef<>();
        Ref.ObjectRef smallShiftRef = new Ref.ObjectRef<>();
        Ref.ObjectRef bigShiftRef = new Ref.ObjectRef<>();
        Ref.ObjectRef fontIconRef = new Ref.ObjectRef<>();

        Intrinsics.checkNotNull(response);
        // Every value comes from index 0, so getHotlist() must hold at least one entry or get(0)
        // throws.
        iconRef.element = response.getHotlist().get(0)
                .getKey_icon();
        themeRef.element = response.getHotlist().get(0)
                .getTheme();
        fontColorRef.element = response.getHotlist().get(0)
                .getFont_color();
        keyPreviewRef.element = response.getHotlist().get(0)
                .getKey_preview();
        nameRef.element = response.getHotlist().get(0)
                .getName();
        specialRef.element = response.getHotlist().get(0)
                .getSpecial_button();
        spaceRef.element = response.getHotlist().get(0)
                .getSpace_button();
        deleteRef.element = response.getHotlist().get(0)
                .getDelete_button();
        doneRef.element = response.getHotlist().get(0)
                .getDone_button();
        smallShiftRef.element = response.getHotlist().get(0)
                .getSmallshift_button();
        bigShiftRef.element = response.getHotlist().get(0)
                .getBigshift_button();
        fontIconRef.element = response.getHotlist().get(0)
                .getFontcolor_icon();
        String thumbUrl = response.getHotlist().get(0)
                .getThumb();
        // Kept on the adapter rather than passed along, so HotPreviewRunnable later sends the
        // thumbnail of the most recently tapped row.
        adapter.thumbnailimage = thumbUrl;

        Context ctx = adapter.context;
        Intrinsics.checkNotNull(ctx);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);

        Context ctx2 = adapter.context;
        Intrinsics.checkNotNull(ctx2);
        LayoutInflater inflater = LayoutInflater.from(ctx2);
        // Inflated with a null parent because the AlertDialog supplies the container the view is
        // placed in.
        View dialogView = inflater.inflate(R.layout.custom_dialog_layout, (ViewGroup) null);

        ShapeableImageView smallThumb = dialogView.findViewById(R.id.thumbnail_imagesmall);
        ImageView bigThumb = dialogView.findViewById(R.id.thumbnail_image);

        Context ctx3 = adapter.context;
        Intrinsics.checkNotNull(ctx3);
        RequestManager requestManager = Glide.with(ctx3);
        // The small thumbnail loads the item's own getThumb(), while the large one below loads the
        // first hotlist entry's thumb.
        RequestBuilder req = requestManager.load(response.getThumb())
                .placeholder(R.drawable.placeholderkeyboard);
        req.into(smallThumb);

        TextView nameText = dialogView.findViewById(R.id.theme_name);
        nameText.setText((CharSequence) nameRef.element);
        TextView apply = dialogView.findViewById(R.id.applythemedialog);
        SharedPreferences sp = adapter.prefs;
        Intrinsics.checkNotNull(sp);
        // When the saved "themeapi" value equals this theme's background, the button label
        // switches to the applied string. Otherwise it keeps the layout's text.
        if (Intrinsics.areEqual(sp.getString("themeapi", ""), themeRef.element)) {
            Context ctxA = adapter.context;
            Intrinsics.checkNotNull(ctxA);
            apply.setText(ctxA.getResources().getString(R.string.applied));
        }
        // The listener receives the Ref holders themselves, so it reads the values assigned above.
        apply.setOnClickListener(
                new HotApplyClickListener(
                        adapter,
                        iconRef,
                        specialRef,
                        themeRef,
                        spaceRef,
                        doneRef,
                        deleteRef,
                        smallShiftRef,
                        bigShiftRef,
                        fontColorRef,
                        fontIconRef,
                        keyPreviewRef,
                        nameRef
                )
        );
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        Context ctxX = adapter.context;
        Intrinsics.checkNotNull(ctxX);
        RequestManager glide = Glide.with(ctxX);

        String thumbnail = adapter.thumbnailimage;
        glide.load(thumbnail)
                .into(bigThumb);

        // Each tap replaces adapter.dialog, so getDialog returns the dialog from the latest tap.
        adapter.dialog = dialogBuilder.create();
        Window window = adapter.getDialog().getWindow();
        if (window != null) {
            // The window background is made transparent so only the inflated layout's own drawing
            // is visible around the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        adapter.getDialog().show();

        if (AdManager.interstitialAd != null) {
            Context ctxB = adapter.context;
            Intrinsics.checkNotNull(ctxB);
            // adapter.context is cast to Activity. It must be an Activity context, or this throws
            // ClassCastException.
            AdManager.showAd((Activity) ctxB);
            Log.d(
                    "dsjldlskdjsl",
                    "onBindViewHolder: if "
            );
        }
        // This log runs on every tap, including taps where the ad branch above also ran.
        Log.d(
                "dsjldlskdjsl",
                "onBindViewHolder: else "
        );

    }
}
