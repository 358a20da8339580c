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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem3D;

import app.support.AdManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Opens the preview dialog for one theme row; every value comes from the first entry of the row's
 * d3 list.
 */
public final class Theme3dRowClickListener implements View.OnClickListener {

    public final Theme3dAdapter holder;
    public final int position;

    public Theme3dRowClickListener(Theme3dAdapter themeAdapterHolder, int position) {
        this.holder = themeAdapterHolder;
        this.position = position;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SharedPreferences sharedPreferences;
        Context currentContext;
        Theme3dAdapter this$0 = this.holder;
        int position = this.position;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // A null response throws at the check below, and an empty d3 list throws on get(0).
        ResponseItem3D responseAt = this$0.peek(position);
        // Values are boxed in Ref holders that the apply listener receives directly, so it sees
        // the same objects.
        Ref.ObjectRef<String> ref = new Ref.ObjectRef<>();
        Intrinsics.checkNotNull(responseAt);
        ref.element = responseAt.getD3().get(0).getKey_icon();
        Ref.ObjectRef<String> ref2 = new Ref.ObjectRef<>();
        ref2.element = responseAt.getD3().get(0).getTheme();
        Ref.ObjectRef<String> ref3 = new Ref.ObjectRef<>();
        ref3.element = responseAt.getD3().get(0).getFont_color();
        Ref.ObjectRef<String> ref4 = new Ref.ObjectRef<>();
        ref4.element = responseAt.getD3().get(0).getKey_preview();
        Ref.ObjectRef<String> ref5 = new Ref.ObjectRef<>();
        ref5.element = responseAt.getD3().get(0).getName();
        Ref.ObjectRef<String> ref6 = new Ref.ObjectRef<>();
        ref6.element = responseAt.getD3().get(0).getSpecial_button();
        Ref.ObjectRef<String> ref7 = new Ref.ObjectRef<>();
        ref7.element = responseAt.getD3().get(0).getSpace_button();
        Ref.ObjectRef<String> ref8 = new Ref.ObjectRef<>();
        ref8.element = responseAt.getD3().get(0).getDelete_button();
        Ref.ObjectRef<String> ref9 = new Ref.ObjectRef<>();
        ref9.element = responseAt.getD3().get(0).getDone_button();
        Ref.ObjectRef<String> ref10 = new Ref.ObjectRef<>();
        ref10.element = responseAt.getD3().get(0).getSmallshift_button();
        Ref.ObjectRef<String> ref11 = new Ref.ObjectRef<>();
        ref11.element = responseAt.getD3().get(0).getBigshift_button();
        Ref.ObjectRef<String> ref12 = new Ref.ObjectRef<>();
        ref12.element = responseAt.getD3().get(0).getFontcolor_icon();
        String str = responseAt.getD3().get(0).getThumb();
        // A null thumb throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this$0.thumbnailimage = str;
        currentContext = this$0.context;
        Intrinsics.checkNotNull(currentContext);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentContext);
        currentContext = this$0.context;
        Intrinsics.checkNotNull(currentContext);
        View inflate = LayoutInflater.from(currentContext).inflate(R.layout.custom_dialog_layout, null);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.thumbnail_image);
        ShapeableImageView shapeableImageView2 = (ShapeableImageView) inflate.findViewById(R.id.thumbnail_imagesmall);
        Context context = this$0.context;
        Intrinsics.checkNotNull(context);
        // The small image loads the response-level thumb; the large one loads the first entry's
        // thumb.
        RequestManager requestManager = Glide.with(context);
        ((RequestBuilder) requestManager.load(responseAt.getThumb()).placeholder(R.drawable.placeholderkeyboard))
                .into(shapeableImageView2);
        ((TextView) inflate.findViewById(R.id.theme_name)).setText(ref5.element);
        TextView textView2 = (TextView) inflate.findViewById(R.id.applythemedialog);
        sharedPreferences = this$0.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        // The button shows "applied" when the stored themeapi equals this entry's theme.
        if (Intrinsics.areEqual(sharedPreferences.getString("themeapi", ""), ref2.element)) {
            currentContext = this$0.context;
            Intrinsics.checkNotNull(currentContext);
            textView2.setText(currentContext.getResources().getString(R.string.applied));
        }

        // Argument order must match Theme3dApplyClickListener's constructor: key icon, special,
        // theme, space, done, delete, small shift, big shift, font colour, font colour icon, key
        // preview, name.
        textView2.setOnClickListener(new Theme3dApplyClickListener(this$0, ref, ref6, ref2, ref7, ref9, ref8, ref10, ref11, ref3, ref12, ref4, ref5));
        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setCancelable(true);
        Context context2 = this$0.context;
        Intrinsics.checkNotNull(context2);
        RequestManager requestManager2 = Glide.with(context2);

        String thumbnailimage = this$0.thumbnailimage;
        // The field was given a checked non-null value above, so the throw is reached only if it
        // changes in between.
        if (thumbnailimage != null) {
            requestManager2.load(thumbnailimage).into(imageView2);
            // The dialog is kept on the holder so the apply listener can dismiss it later.
            this$0.dialog = alertDialogBuilder.create();
            Window window = this$0.getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            this$0.getDialog().show();
            // The interstitial is shown only when one is loaded; the cast needs the holder's
            // context to be an Activity.
            if (AdManager.interstitialAd != null) {
                currentContext = this$0.context;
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
