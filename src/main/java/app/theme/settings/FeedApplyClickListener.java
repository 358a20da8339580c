/*
 * Applies a feed theme when its button is clicked. Each non-empty image string of the theme starts
 * a Glide bitmap load into a target, and that target stores the image in owner.prefs. The theme's
 * strings and reset values are then written through owner.prefsEditor and owner.imageStore. After
 * the editor is committed, the owner's dialog is closed and FeedPreviewRunnable is posted to the
 * main thread with the background and the name. The image loads finish on their own schedule, so
 * their stored bitmaps can land after the commit and after the runnable.
 */
package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;
import app.support.PreferencesHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Ref;
import jp.wasabeef.glide.transformations.BlurTransformation;

public final  class FeedApplyClickListener implements View.OnClickListener {

   /**
    * Supplies the context for Glide, the two stores written here, the prefs the image targets
    * write to, and the dialog closed after applying.
    */
   public final FeedAdapter owner;
   /**
    * Each Ref.ObjectRef holds one String of the clicked theme in element. It is read only at click
    * time, so the value used is whatever element holds then, and that value may be null.
    */
   public final Ref.ObjectRef keyIcon;
   public final Ref.ObjectRef specialButton;
   public final Ref.ObjectRef themeBg;
   public final Ref.ObjectRef spaceButton;
   public final Ref.ObjectRef doneButton;
   public final Ref.ObjectRef deleteButton;
   public final Ref.ObjectRef smallShiftButton;
   public final Ref.ObjectRef bigShiftButton;
   public final Ref.ObjectRef fontColor;
   public final Ref.ObjectRef fontColorIcon;
   public final Ref.ObjectRef keyPreview;
   public final Ref.ObjectRef themeName;

   public FeedApplyClickListener(
           FeedAdapter owner,
           Ref.ObjectRef keyIcon,
           Ref.ObjectRef specialButton,
           Ref.ObjectRef themeBg,
           Ref.ObjectRef spaceButton,
           Ref.ObjectRef doneButton,
           Ref.ObjectRef deleteButton,
           Ref.ObjectRef smallShiftButton,
           Ref.ObjectRef bigShiftButton,
           Ref.ObjectRef fontColor,
           Ref.ObjectRef fontColorIcon,
           Ref.ObjectRef keyPreview,
           Ref.ObjectRef themeName) {
      this.owner = owner;
      this.keyIcon = keyIcon;
      this.specialButton = specialButton;
      this.themeBg = themeBg;
      this.spaceButton = spaceButton;
      this.doneButton = doneButton;
      this.deleteButton = deleteButton;
      this.smallShiftButton = smallShiftButton;
      this.bigShiftButton = bigShiftButton;
      this.fontColor = fontColor;
      this.fontColorIcon = fontColorIcon;
      this.keyPreview = keyPreview;
      this.themeName = themeName;
   }
   @Override
   public final void onClick(View it) {
       FeedAdapter owner = this.owner;
      Ref.ObjectRef keyIcon = this.keyIcon;
      Ref.ObjectRef specialButton = this.specialButton;
      Ref.ObjectRef themeBg = this.themeBg;
      Ref.ObjectRef spaceButton = this.spaceButton;
      Ref.ObjectRef doneButton = this.doneButton;
      Ref.ObjectRef deleteButton = this.deleteButton;
      Ref.ObjectRef smallShiftButton = this.smallShiftButton;
      Ref.ObjectRef bigShiftButton = this.bigShiftButton;
      Ref.ObjectRef fontColor = this.fontColor;
      Ref.ObjectRef fontColorIcon = this.fontColorIcon;
      Ref.ObjectRef keyPreview = this.keyPreview;
      Ref.ObjectRef themeName = this.themeName;



      // These throw NullPointerException if owner or any holder is null, before any load or write.
      // They do not check the held strings; the null case of those is handled by the ifs below.
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(keyIcon, "$keyicon");
      Intrinsics.checkNotNullParameter(specialButton, "$specialbutton");
      Intrinsics.checkNotNullParameter(themeBg, "$themebg");
      Intrinsics.checkNotNullParameter(spaceButton, "$spacebutton");
      Intrinsics.checkNotNullParameter(doneButton, "$donebutton");
      Intrinsics.checkNotNullParameter(deleteButton, "$deletebutton");
      Intrinsics.checkNotNullParameter(smallShiftButton, "$smallshiftbutton");
      Intrinsics.checkNotNullParameter(bigShiftButton, "$bigshiftbutton");
      Intrinsics.checkNotNullParameter(fontColor, "$fontcolor");
      Intrinsics.checkNotNullParameter(fontColorIcon, "$fontcoloricon");
      Intrinsics.checkNotNullParameter(keyPreview, "$keypreview");
      Intrinsics.checkNotNullParameter(themeName, "$themename");
      // A null or empty string skips that image: no load starts, and the target's key in
      // owner.prefs keeps whatever image an earlier apply stored there. Example: a theme with an
      // empty special button string starts no special key load, yet "specialbtn" is still set to
      // that empty string below.
      String keyIconString = (String)keyIcon.element;
      if (keyIconString != null && !keyIconString.isEmpty()) {
         Uri keyIconUri = Uri.parse(keyIconString);
         Context context1 = owner.context;

         // The request is asynchronous. FeedKeyBackgroundTarget later receives the bitmap at 300
         // by 300, whereas the done, delete and big shift icon targets ask for 100 by 100.
         RequestBuilder builder = Glide.with(context1).asBitmap().load(keyIconUri);
         builder.into(new FeedKeyBackgroundTarget(owner));
      }

      String specialButtonString = (String)specialButton.element;
      if (specialButtonString != null && !specialButtonString.isEmpty()) {
         Uri specialButtonUri = Uri.parse(specialButtonString);
         Context context3 = owner.context;
         RequestBuilder builder = Glide.with(context3).asBitmap().load(specialButtonUri);
         builder.into(new FeedSpecialKeyBackgroundTarget(owner));
      }

      String themeBgString = (String)themeBg.element;
      if (themeBgString != null && !themeBgString.isEmpty()) {
         Uri themeBgUri = Uri.parse(themeBgString);
         Context context5 = owner.context;
         // The same background is loaded twice: once with BlurTransformation(25, 2) for
         // FeedBlurredBgTarget, and once unblurred for FeedThemeBgTarget.
         RequestBuilder blurredBuilder = Glide.with(context5).asBitmap().load(themeBgUri).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)));
         blurredBuilder.into(new FeedBlurredBgTarget(owner));
         Context context6 = owner.context;
         RequestBuilder builder2 = Glide.with(context6).asBitmap().load(themeBgUri);
         builder2.into(new FeedThemeBgTarget(owner));
      }

      // The space, done, delete and both shift icons follow the same pattern, each into its own
      // target and preference key.
      String spaceButtonString = (String)spaceButton.element;
      if (spaceButtonString != null && !spaceButtonString.isEmpty()) {
         Uri spaceButtonUri = Uri.parse(spaceButtonString);
         Context context8 = owner.context;
         RequestBuilder builder = Glide.with(context8).asBitmap().load(spaceButtonUri);
         builder.into(new FeedSpaceButtonTarget(owner));
      }

      String doneButtonString = (String)doneButton.element;
      if (doneButtonString != null && !doneButtonString.isEmpty()) {
         Uri doneButtonUri = Uri.parse(doneButtonString);
         Context context10 = owner.context;

         RequestBuilder builder = Glide.with(context10).asBitmap().load(doneButtonUri);
         builder.into(new FeedDoneIconTarget(owner));
      }

      String deleteButtonString = (String)deleteButton.element;
      if (deleteButtonString != null && !deleteButtonString.isEmpty()) {
         Uri deleteButtonUri = Uri.parse(deleteButtonString);
         Context context12 = owner.context;
         RequestBuilder builder = Glide.with(context12).asBitmap().load(deleteButtonUri);
         builder.into(new FeedDeleteIconTarget(owner));
      }

      String smallShiftButtonString = (String)smallShiftButton.element;
      if (smallShiftButtonString != null && !smallShiftButtonString.isEmpty()) {
         Uri smallShiftButtonUri = Uri.parse(smallShiftButtonString);
         Context context14 = owner.context;
         RequestBuilder builder = Glide.with(context14).asBitmap().load(smallShiftButtonUri);
         builder.into(new FeedSmallShiftIconTarget(owner));
      }

      String bigShiftButtonString = (String)bigShiftButton.element;
      if (bigShiftButtonString != null && !bigShiftButtonString.isEmpty()) {
         Uri bigShiftButtonUri = Uri.parse(bigShiftButtonString);
         Context context16 = owner.context;
         RequestBuilder builder = Glide.with(context16).asBitmap().load(bigShiftButtonUri);
         builder.into(new FeedBigShiftIconTarget(owner));
      }

      // Editor puts are buffered until the commit below, so none of these values reach the file if
      // anything throws first. checkNotNull throws if owner.prefsEditor is null.
      SharedPreferences.Editor editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      // The custom key background and text color are reset to 0, and further down isgif and
      // keypreviewboolean are set false, overwriting earlier values.
      editor.putInt("key_bg_custom", 0);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      editor.putInt("text_color", 0);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      // Passing a null String to Editor.putString removes the key. A theme with a null background,
      // key icon or font color therefore deletes that entry instead of storing text.
      editor.putString("themeapi", (String) themeBg.element);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      editor.putString("keyiconbg", (String) keyIcon.element);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      editor.putString("fontcolor", (String) fontColor.element);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      editor.putString("fontcoloricon", (String) fontColorIcon.element);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      editor.putBoolean("isgif", false);
      // imageStore is a second store. The background goes into both it and the editor under
      // "themeapi", and here also under "gifurl". The key icon likewise goes to both stores under
      // "keyiconbg".
      PreferencesHelper store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      store.putPreferenceString("themeapi", (String) themeBg.element);
      store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      store.putPreferenceString("keypreview", (String) keyPreview.element);
      store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      store.putPreferenceString("keyiconbg", (String) keyIcon.element);
      store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      store.putPreferenceString("specialbtn", (String) specialButton.element);
      store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      store.putPreferenceString("gifurl", (String) themeBg.element);
      store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      // The custom keyboard background is emptied and the background color set to "0", replacing
      // any earlier values.
      store.putPreferenceString("customkeyboardbg", "");
      store = owner.imageStore;
      Intrinsics.checkNotNull(store);
      store.putPreferenceString("keyboardbgcolor", "0");
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      editor.putBoolean("keypreviewboolean", false);
      editor = owner.prefsEditor;
      Intrinsics.checkNotNull(editor);
      // commit writes synchronously on the click's thread, unlike the apply calls in the image
      // targets.
      editor.commit();
      if (owner.getDialog().isShowing()) {
         owner.getDialog().dismiss();
      }

      // FeedPreviewRunnable receives the background and the theme name and runs on the main thread
      // 100 ms after the click. This delay does not wait for the image loads above.
      Handler handler = new Handler(Looper.getMainLooper());
      Runnable starter = new FeedPreviewRunnable(owner, themeBg, themeName);
      handler.postDelayed(starter, 100L);
   }
}
