/*
 * Responds to a tap on one feed row by building and showing a theme dialog for the item at the
 * stored position. It copies the asset strings of the item's first feature entry into separate Ref
 * holders and hands those same holders to a FeedApplyClickListener on the dialog's apply label. It
 * also sets owner.thumbnailimage, which FeedPreviewRunnable later reads. The dialog is kept in
 * owner.dialog, and after it is shown an interstitial is displayed if AdManager already holds one.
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
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem;

import kotlin.jvm.internal.Intrinsics;
import app.support.AdManager;
import kotlin.jvm.internal.Ref;

public final  class FeedRowClickListener implements View.OnClickListener {

   public final FeedAdapter owner;
   /**
    * Adapter position fixed when the listener was created; each click passes it to owner.peek.
    */
   public final int position;

   public FeedRowClickListener(FeedAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View it) {
   Intrinsics.checkNotNullParameter(owner, "this$0");


      // A null item fails the check below, and an item whose feature list is empty throws
      // IndexOutOfBoundsException at the first get(0); only entry 0 is ever read.
      ResponseItem item = owner.peek(position);
      // Each value sits in a Ref.ObjectRef so the apply listener receives these same holders and
      // reads them when it is clicked.
      Ref.ObjectRef keyicon = new Ref.ObjectRef();
      Intrinsics.checkNotNull(item);
      keyicon.element = item.getFeature().get(0).getKey_icon();
      Ref.ObjectRef themebg = new Ref.ObjectRef();
      themebg.element = item.getFeature().get(0).getTheme();
      Ref.ObjectRef fontcolor = new Ref.ObjectRef();
      fontcolor.element = item.getFeature().get(0).getFont_color();
      Ref.ObjectRef keypreview = new Ref.ObjectRef();
      keypreview.element = item.getFeature().get(0).getKey_preview();
      Ref.ObjectRef themename = new Ref.ObjectRef();
      themename.element = item.getFeature().get(0).getName();
      Ref.ObjectRef specialbtn = new Ref.ObjectRef();
      specialbtn.element = item.getFeature().get(0).getSpecial_button();
      Ref.ObjectRef spacebtn = new Ref.ObjectRef();
      spacebtn.element = item.getFeature().get(0).getSpace_button();
      Ref.ObjectRef deletebtn = new Ref.ObjectRef();
      deletebtn.element = item.getFeature().get(0).getDelete_button();
      Ref.ObjectRef donebtn = new Ref.ObjectRef();
      donebtn.element = item.getFeature().get(0).getDone_button();
      Ref.ObjectRef smallshiftbtn = new Ref.ObjectRef();
      smallshiftbtn.element = item.getFeature().get(0).getSmallshift_button();
      Ref.ObjectRef bigshiftbtn = new Ref.ObjectRef();
      bigshiftbtn.element = item.getFeature().get(0).getBigshift_button();
      Ref.ObjectRef fontcoloricon = new Ref.ObjectRef();
      fontcoloricon.element = item.getFeature().get(0).getFontcolor_icon();

      // Assigned before the dialog or any preview exists, so FeedPreviewRunnable finds the
      // property initialised after this click.
      owner.thumbnailimage = item.getFeature().get(0).getThumb();
      Context context = owner.context;
      Intrinsics.checkNotNull(context);
      /*Get the context and instantiate the Builder class*/
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      Context inflaterContext = owner.context;
      Intrinsics.checkNotNull(inflaterContext);

      LayoutInflater inflater = LayoutInflater.from(inflaterContext);

      // Inflating with a null parent drops the root's layout parameters; the AlertDialog places
      // the view through setView below.
      View dialogView = inflater.inflate(R.layout.custom_dialog_layout, null);
      ImageView thumbnailimage = dialogView.findViewById(R.id.thumbnail_image);
      ShapeableImageView smallthumbnailimage =
              (ShapeableImageView) dialogView.findViewById(R.id.thumbnail_imagesmall);
      Context smallThumbContext = owner.context;
      Intrinsics.checkNotNull(smallThumbContext);
      // The small image loads the item's own thumb with a placeholder, while the large image below
      // loads the feature's thumb held in owner.thumbnailimage.
      Glide.with(smallThumbContext).load(item.getThumb()).placeholder(R.drawable.placeholderkeyboard)
              .into(smallthumbnailimage);
      ((TextView) dialogView.findViewById(R.id.theme_name)).setText((CharSequence) themename.element);
      TextView applythemedialog = dialogView.findViewById(R.id.applythemedialog);
      SharedPreferences prefs = owner.prefs;
      Intrinsics.checkNotNull(prefs);
      // A theme counts as applied when the stored themeapi string, which defaults to empty when
      // absent, equals this theme's background; areEqual also accepts nulls. Otherwise the label
      // keeps the text from the layout.
      if (Intrinsics.areEqual(prefs.getString("themeapi", ""), themebg.element)) {
         Context appliedContext = owner.context;
         Intrinsics.checkNotNull(appliedContext);
         applythemedialog.setText((CharSequence) appliedContext.getResources().getString(R.string.applied));
      }

      applythemedialog.setOnClickListener(new FeedApplyClickListener(owner, keyicon, specialbtn, themebg, spacebtn, donebtn, deletebtn, smallshiftbtn, bigshiftbtn, fontcolor, fontcoloricon, keypreview, themename));
      builder.setView(dialogView);
      builder.setCancelable(true);

      Context thumbContext = owner.context;
      Intrinsics.checkNotNull(thumbContext);
      RequestManager requestManager = Glide.with(thumbContext);
      requestManager.load(owner.thumbnailimage).into(thumbnailimage);
      // Every click puts a new dialog in owner.dialog, and the window and show calls below go
      // through owner.getDialog(), so they act on this dialog.
      owner.dialog = builder.create();
      Window thiswindow = owner.getDialog().getWindow();
      if (thiswindow != null) {
         // A transparent window background lets the layout's own shape show instead of the default
         // dialog background.
         owner.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      }
      owner.getDialog().show();
      if(AdManager.interstitialAd!=null)
      {
         Context context1ads2 = owner.context;
         Intrinsics.checkNotNull(context1ads2);
         // owner.context is cast to Activity here, so a non-Activity context would throw
         // ClassCastException when an interstitial is ready.
         AdManager.showInterstitial((Activity) context1ads2);
         Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
      }
      Log.d("dsjldlskdjsl", "onBindViewHolder: else ");

   }
}
