package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import checks.KotlinChecksKt;
import app.support.PreferencesHelper;
import imaging.ImageLoader;
import options.RequestOptionsFactory;
import refs.MutableRef;
import transforms.BlurTransformation;

/**
 * Applies a theme picked in the feed preview dialog. It starts an image load for each non-empty
 * asset, stores the selection, closes the dialog and then schedules the preview screen.
 */
public final  class ApplyThemeClickListener2 implements View.OnClickListener {

   public final FeedAdapter owner;
   public final MutableRef keyIcon;
   public final MutableRef specialButton;
   public final MutableRef themeBg;
   public final MutableRef spaceButton;
   public final MutableRef doneButton;
   public final MutableRef deleteButton;
   public final MutableRef smallShiftButton;
   public final MutableRef bigShiftButton;
   public final MutableRef fontColor;
   public final MutableRef fontColorIcon;
   public final MutableRef keyPreview;
   public final MutableRef themeName;

   public ApplyThemeClickListener2(
           FeedAdapter owner,
           MutableRef keyicon,
           MutableRef specialbtn,
           MutableRef themebg,
           MutableRef spacebtn,
           MutableRef donebtn,
           MutableRef deletebtn,
           MutableRef smallshfitbtn,
           MutableRef bigshfitbtn,
           MutableRef fontcolor,
           MutableRef fontcoloricon,
           MutableRef keypreview,
           MutableRef themename) {
      this.owner = owner;
      this.keyIcon = keyicon;
      this.specialButton = specialbtn;
      this.themeBg = themebg;
      this.spaceButton = spacebtn;
      this.doneButton = donebtn;
      this.deleteButton = deletebtn;
      this.smallShiftButton = smallshfitbtn;
      this.bigShiftButton = bigshfitbtn;
      this.fontColor = fontcolor;
      this.fontColorIcon = fontcoloricon;
      this.keyPreview = keypreview;
      this.themeName = themename;
   }
   @Override
   public final void onClick(View it) {
       FeedAdapter owner = this.owner;
      MutableRef keyIcon = this.keyIcon;
      MutableRef specialButton = this.specialButton;
      MutableRef themeBg = this.themeBg;
      MutableRef spaceButton = this.spaceButton;
      MutableRef doneButton = this.doneButton;
      MutableRef deleteButton = this.deleteButton;
      MutableRef smallShiftButton = this.smallShiftButton;
      MutableRef bigShiftButton = this.bigShiftButton;
      MutableRef fontColor = this.fontColor;
      MutableRef fontColorIcon = this.fontColorIcon;
      MutableRef keyPreview = this.keyPreview;
      MutableRef themeName = this.themeName;



      // Fails fast, naming the missing holder, before any preference is touched.
      KotlinChecksKt.checkNotNullParameter(owner, "this$0");
      KotlinChecksKt.checkNotNullParameter(keyIcon, "$keyicon");
      KotlinChecksKt.checkNotNullParameter(specialButton, "$specialbutton");
      KotlinChecksKt.checkNotNullParameter(themeBg, "$themebg");
      KotlinChecksKt.checkNotNullParameter(spaceButton, "$spacebutton");
      KotlinChecksKt.checkNotNullParameter(doneButton, "$donebutton");
      KotlinChecksKt.checkNotNullParameter(deleteButton, "$deletebutton");
      KotlinChecksKt.checkNotNullParameter(smallShiftButton, "$smallshiftbutton");
      KotlinChecksKt.checkNotNullParameter(bigShiftButton, "$bigshiftbutton");
      KotlinChecksKt.checkNotNullParameter(fontColor, "$fontcolor");
      KotlinChecksKt.checkNotNullParameter(fontColorIcon, "$fontcoloricon");
      KotlinChecksKt.checkNotNullParameter(keyPreview, "$keypreview");
      KotlinChecksKt.checkNotNullParameter(themeName, "$themename");
      // A null or empty asset string skips only that load. The preference writes below still run
      // with the same value.
      String keyIconString = (String)keyIcon.value;
      if (keyIconString != null && !keyIconString.isEmpty()) {
         Uri keyIconUri = Uri.parse(keyIconString);
         Context context1 = owner.context;

         // Loads are asynchronous and may finish after the commit and the dismissal, so their
         // targets must not rely on the dialog.
         RequestBuilder builder = ImageLoader.load(context1, context1, keyIconUri);
         builder.B(new KeyBgDrawableTargetB(owner), builder);
      }

      String specialButtonString = (String)specialButton.value;
      if (specialButtonString != null && !specialButtonString.isEmpty()) {
         Uri specialButtonUri = Uri.parse(specialButtonString);
         Context context3 = owner.context;
         RequestBuilder builder = ImageLoader.load(context3, context3, specialButtonUri);
         builder.B(new FeedSpecialBackgroundTarget(owner), builder);
      }

      String themeBgString = (String)themeBg.value;
      if (themeBgString != null && !themeBgString.isEmpty()) {
         Uri themeBgUri = Uri.parse(themeBgString);
         Context context5 = owner.context;
         // The same background is loaded twice: once with BlurTransformation(25, 2) for
         // ThemeBgLoadCallback, and once unblurred for ThemeBgPreviewCallback.
         RequestBuilder blurredBuilder = ImageLoader.load(context5, context5, themeBgUri).a(RequestOptionsFactory.transform(new BlurTransformation(25, 2)));
         blurredBuilder.B(new ThemeBgLoadCallback(owner), blurredBuilder);
         Context context6 = owner.context;
         RequestBuilder builder2 = ImageLoader.load(context6, context6, themeBgUri);
         builder2.B(new ThemeBgPreviewCallback(owner), builder2);
      }

      String spaceButtonString = (String)spaceButton.value;
      if (spaceButtonString != null && !spaceButtonString.isEmpty()) {
         Uri spaceButtonUri = Uri.parse(spaceButtonString);
         Context context8 = owner.context;
         RequestBuilder builder = ImageLoader.load(context8, context8, spaceButtonUri);
         builder.B(new SpaceButtonLoadCallback(owner), builder);
      }

      String doneButtonString = (String)doneButton.value;
      if (doneButtonString != null && !doneButtonString.isEmpty()) {
         Uri doneButtonUri = Uri.parse(doneButtonString);
         Context context10 = owner.context;

         RequestBuilder builder = ImageLoader.load(context10, context10, doneButtonUri);
         builder.B(new DoneIconTargetB(owner), builder);
      }

      String deleteButtonString = (String)deleteButton.value;
      if (deleteButtonString != null && !deleteButtonString.isEmpty()) {
         Uri deleteButtonUri = Uri.parse(deleteButtonString);
         Context context12 = owner.context;
         RequestBuilder builder = ImageLoader.load(context12, context12, deleteButtonUri);
         builder.B(new DeleteIconTargetB(owner), builder);
      }

      String smallShiftButtonString = (String)smallShiftButton.value;
      if (smallShiftButtonString != null && !smallShiftButtonString.isEmpty()) {
         Uri smallShiftButtonUri = Uri.parse(smallShiftButtonString);
         Context context14 = owner.context;
         RequestBuilder builder = ImageLoader.load(context14, context14, smallShiftButtonUri);
         builder.B(new FeedSmallShiftIconTarget(owner), builder);
      }

      String bigShiftButtonString = (String)bigShiftButton.value;
      if (bigShiftButtonString != null && !bigShiftButtonString.isEmpty()) {
         Uri bigShiftButtonUri = Uri.parse(bigShiftButtonString);
         Context context16 = owner.context;
         RequestBuilder builder = ImageLoader.load(context16, context16, bigShiftButtonUri);
         builder.B(new BigShiftIconTarget(owner), builder);
      }

      // Custom key background and text colour are reset to 0 before the theme's own values are
      // stored.
      SharedPreferences.Editor editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putInt("key_bg_custom", 0);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putInt("text_color", 0);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      // A null string here removes the key, because SharedPreferences treats a null value as
      // removal. The preview dialog reads "themeapi" from the adapter's prefs to decide on its
      // applied label.
      editor.putString("themeapi", (String) themeBg.value);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putString("keyiconbg", (String) keyIcon.value);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putString("fontcolor", (String) fontColor.value);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putString("fontcoloricon", (String) fontColorIcon.value);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putBoolean("isgif", false);
      PreferencesHelper store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      store.putPreferenceString("themeapi", (String) themeBg.value);
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      store.putPreferenceString("keypreview", (String) keyPreview.value);
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      store.putPreferenceString("keyiconbg", (String) keyIcon.value);
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      store.putPreferenceString("specialbtn", (String) specialButton.value);
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      // "gifurl" takes the background URL even though "isgif" is stored as false.
      store.putPreferenceString("gifurl", (String) themeBg.value);
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      // Clears any custom keyboard background and colour so they no longer pair with the new
      // theme.
      store.putPreferenceString("customkeyboardbg", "");
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      store.putPreferenceString("keyboardbgcolor", "0");
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putBoolean("keypreviewboolean", false);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      // commit() writes synchronously, so these editor values are stored before the delayed
      // starter runs.
      editor.commit();
      // The dialog was set by the preview click. It is dismissed only if still visible.
      if (owner.getDialog().isShowing()) {
         owner.getDialog().dismiss();
      }

      // Posted to the main looper 100 ms later, so the starter runs after this click and the
      // dismissal have returned.
      Handler handler = new Handler(Looper.getMainLooper());
      Runnable starter = new ThemePreviewStarterB(owner, themeBg, themeName);
      handler.postDelayed(starter, 100L);
   }
}
