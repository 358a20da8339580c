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
 * Applies a theme picked in the ForyouAdapter preview dialog. It loads each non-empty asset image,
 * saves the choice to both stores, closes the dialog, then schedules the preview.
 */
public final  class ApplyThemeAltClickListener implements View.OnClickListener {

   public final ForyouAdapter owner;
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

   public ApplyThemeAltClickListener(
           ForyouAdapter owner,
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
       ForyouAdapter owner = this.owner;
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



      // Each holder is checked up front. A null one fails with its name before any write happens.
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
      // Null or empty strings skip only their image load. The stored preference values below are
      // written regardless.
      String keyIconString = (String)keyIcon.value;
      if (keyIconString != null && !keyIconString.isEmpty()) {
         Uri keyIconUri = Uri.parse(keyIconString);
         Context context1 = owner.context;

         // Image loads complete asynchronously, possibly after the commit and the dismissal. Their
         // targets therefore must not depend on the dialog being open.
         RequestBuilder builder = ImageLoader.load(context1, context1, keyIconUri);
         builder.B(new KeyBgDrawableTarget(owner), builder);
      }

      String specialButtonString = (String)specialButton.value;
      if (specialButtonString != null && !specialButtonString.isEmpty()) {
         Uri specialButtonUri = Uri.parse(specialButtonString);
         Context context3 = owner.context;
         RequestBuilder builder = ImageLoader.load(context3, context3, specialButtonUri);
         builder.B(new SpecialKeyBgDrawableTarget(owner), builder);
      }

      String themeBgString = (String)themeBg.value;
      if (themeBgString != null && !themeBgString.isEmpty()) {
         Uri themeBgUri = Uri.parse(themeBgString);
         Context context5 = owner.context;
         // One background URI feeds two requests: a blurred one, BlurTransformation(25, 2), into
         // ThemeBgLoadCallbackAlt and a plain one into ThemeBgPreviewCallbackAlt.
         RequestBuilder blurredBuilder = ImageLoader.load(context5, context5, themeBgUri).a(RequestOptionsFactory.transform(new BlurTransformation(25, 2)));
         blurredBuilder.B(new ThemeBgLoadCallbackAlt(owner), blurredBuilder);
         Context context6 = owner.context;
         RequestBuilder builder2 = ImageLoader.load(context6, context6, themeBgUri);
         builder2.B(new ThemeBgPreviewCallbackAlt(owner), builder2);
      }

      String spaceButtonString = (String)spaceButton.value;
      if (spaceButtonString != null && !spaceButtonString.isEmpty()) {
         Uri spaceButtonUri = Uri.parse(spaceButtonString);
         Context context8 = owner.context;
         RequestBuilder builder = ImageLoader.load(context8, context8, spaceButtonUri);
         builder.B(new ForyouSpaceButtonTarget(owner), builder);
      }

      String doneButtonString = (String)doneButton.value;
      if (doneButtonString != null && !doneButtonString.isEmpty()) {
         Uri doneButtonUri = Uri.parse(doneButtonString);
         Context context10 = owner.context;

         RequestBuilder builder = ImageLoader.load(context10, context10, doneButtonUri);
         builder.B(new DoneIconTarget(owner), builder);
      }

      String deleteButtonString = (String)deleteButton.value;
      if (deleteButtonString != null && !deleteButtonString.isEmpty()) {
         Uri deleteButtonUri = Uri.parse(deleteButtonString);
         Context context12 = owner.context;
         RequestBuilder builder = ImageLoader.load(context12, context12, deleteButtonUri);
         builder.B(new DeleteIconTarget(owner), builder);
      }

      String smallShiftButtonString = (String)smallShiftButton.value;
      if (smallShiftButtonString != null && !smallShiftButtonString.isEmpty()) {
         Uri smallShiftButtonUri = Uri.parse(smallShiftButtonString);
         Context context14 = owner.context;
         RequestBuilder builder = ImageLoader.load(context14, context14, smallShiftButtonUri);
         builder.B(new ForyouSmallShiftIconTarget(owner), builder);
      }

      String bigShiftButtonString = (String)bigShiftButton.value;
      if (bigShiftButtonString != null && !bigShiftButtonString.isEmpty()) {
         Uri bigShiftButtonUri = Uri.parse(bigShiftButtonString);
         Context context16 = owner.context;
         RequestBuilder builder = ImageLoader.load(context16, context16, bigShiftButtonUri);
         builder.B(new BigShiftIconTargetAlt(owner), builder);
      }

      // "key_bg_custom" and "text_color" return to 0 ahead of storing this theme's values.
      SharedPreferences.Editor editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putInt("key_bg_custom", 0);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putInt("text_color", 0);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      // SharedPreferences removes a key whose string value is null, so a missing background clears
      // "themeapi" rather than keeping the old one.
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
      // "gifurl" receives the background URL while "isgif" is set to false.
      store.putPreferenceString("gifurl", (String) themeBg.value);
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      // An empty custom background and colour "0" drop any user-chosen background.
      store.putPreferenceString("customkeyboardbg", "");
      store = owner.imageStore;
      KotlinChecksKt.checkNotNull(store);
      store.putPreferenceString("keyboardbgcolor", "0");
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      editor.putBoolean("keypreviewboolean", false);
      editor = owner.prefsEditor;
      KotlinChecksKt.checkNotNull(editor);
      // commit() is synchronous, so these editor values are already stored when the delayed
      // starter runs.
      editor.commit();
      // Dismissed only while showing, since the user may already have closed it.
      if (owner.getDialog().isShowing()) {
         owner.getDialog().dismiss();
      }

      // The 100 ms delay on the main looper lets this click and the dismissal finish before the
      // preview starts.
      Handler handler = new Handler(Looper.getMainLooper());
      Runnable starter = new ThemePreviewStarter(owner, themeBg, themeName);
      handler.postDelayed(starter, 100L);
   }
}
