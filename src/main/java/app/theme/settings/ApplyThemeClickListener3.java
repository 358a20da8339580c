package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.support.PreferencesHelper;
import checks.KotlinChecksKt;
import imageloading.ImageLoader;
import refs.MutableRef;
import requestoptions.RequestOptionsFactory;
import transformations.BlurTransformation;

/**
 * Click handler for HotAdapter that applies a theme. It starts an image load for each part that
 * has a URL, writes the theme settings, closes the dialog and then schedules the preview.
 */
public final class ApplyThemeClickListener3 implements View.OnClickListener {
    public final HotAdapter owner;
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

    public ApplyThemeClickListener3(
            HotAdapter owner,
            MutableRef keyIcon,
            MutableRef specialButton,
            MutableRef themeBg,
            MutableRef spaceButton,
            MutableRef doneButton,
            MutableRef deleteButton,
            MutableRef smallShiftButton,
            MutableRef bigShiftButton,
            MutableRef fontColor,
            MutableRef fontColorIcon,
            MutableRef keyPreview,
            MutableRef themeName) {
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
    public final void onClick(View view) {
        HotAdapter owner = this.owner;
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
        // These null checks come before any image load or preference write, so every captured ref
        // must be non-null for the click to do anything.
        KotlinChecksKt.checkParameterNotNull(owner, "this$0");
        KotlinChecksKt.checkParameterNotNull(keyIcon, "$keyicon");
        KotlinChecksKt.checkParameterNotNull(specialButton, "$specialbutton");
        KotlinChecksKt.checkParameterNotNull(themeBg, "$themebg");
        KotlinChecksKt.checkParameterNotNull(spaceButton, "$spacebutton");
        KotlinChecksKt.checkParameterNotNull(doneButton, "$donebutton");
        KotlinChecksKt.checkParameterNotNull(deleteButton, "$deletebutton");
        KotlinChecksKt.checkParameterNotNull(smallShiftButton, "$smallshiftbutton");
        KotlinChecksKt.checkParameterNotNull(bigShiftButton, "$bigshiftbutton");
        KotlinChecksKt.checkParameterNotNull(fontColor, "$fontcolor");
        KotlinChecksKt.checkParameterNotNull(fontColorIcon, "$fontcoloricon");
        KotlinChecksKt.checkParameterNotNull(keyPreview, "$keypreview");
        KotlinChecksKt.checkParameterNotNull(themeName, "$themename");
        // Load each theme part that has a URL into its target
        String keyIconUrl = (String) keyIcon.value;
        // Null and empty URLs are both skipped, so a part missing from this theme starts no load
        // and its target never writes its stored image.
        if (keyIconUrl != null && !keyIconUrl.isEmpty()) {
            Uri uri = Uri.parse(keyIconUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new KeyBgDrawableTargetAlt(owner), requestBuilder);
        }
        String specialButtonUrl = (String) specialButton.value;
        if (specialButtonUrl != null && !specialButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(specialButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new SpecialKeyBgDrawableTargetAlt(owner), requestBuilder);
        }
        String themeBgUrl = (String) themeBg.value;
        if (themeBgUrl != null && !themeBgUrl.isEmpty()) {
            Uri uri = Uri.parse(themeBgUrl);
            Context context = owner.context;
            // The background is loaded twice from the same URI, once through
            // BlurTransformation(25, 2) into BlurredBgTarget and once unmodified into
            // ThemeBgTarget, so both versions come from one source.
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri).a(RequestOptionsFactory.withTransformation(new BlurTransformation(25, 2)));
            requestBuilder.B(new BlurredBgTarget(owner), requestBuilder);
            Context context2 = owner.context;
            com.bumptech.glide.h_2 requestBuilder2 = ImageLoader.load(context2, context2, uri);
            requestBuilder2.B(new ThemeBgTarget(owner), requestBuilder2);
        }
        String spaceButtonUrl = (String) spaceButton.value;
        if (spaceButtonUrl != null && !spaceButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(spaceButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new SpaceIconTarget(owner), requestBuilder);
        }
        String doneButtonUrl = (String) doneButton.value;
        if (doneButtonUrl != null && !doneButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(doneButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new DoneIconTargetAlt(owner), requestBuilder);
        }
        String deleteButtonUrl = (String) deleteButton.value;
        if (deleteButtonUrl != null && !deleteButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(deleteButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new DeleteIconTargetAlt(owner), requestBuilder);
        }
        String smallShiftButtonUrl = (String) smallShiftButton.value;
        if (smallShiftButtonUrl != null && !smallShiftButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(smallShiftButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new HotSmallShiftIconTarget(owner), requestBuilder);
        }
        String bigShiftButtonUrl = (String) bigShiftButton.value;
        if (bigShiftButtonUrl != null && !bigShiftButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(bigShiftButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.h_2 requestBuilder = ImageLoader.load(context, context, uri);
            requestBuilder.B(new BigShiftIconTargetB(owner), requestBuilder);
        }
        // The loads above only start here and their targets write later, so nothing in this block
        // waits for any image to arrive.
        SharedPreferences.Editor prefsEditor = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor);
        prefsEditor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor prefsEditor1 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor1);
        prefsEditor1.putInt("text_color", 0);
        SharedPreferences.Editor prefsEditor2 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor2);
        // These string values are written whether or not the URL was null or empty, unlike the
        // image loads above, which skip such URLs.
        prefsEditor2.putString("themeapi", (String) themeBg.value);
        SharedPreferences.Editor prefsEditor3 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor3);
        prefsEditor3.putString("keyiconbg", (String) keyIcon.value);
        SharedPreferences.Editor prefsEditor4 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor4);
        prefsEditor4.putString("fontcolor", (String) fontColor.value);
        SharedPreferences.Editor prefsEditor6 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor6);
        prefsEditor6.putString("fontcoloricon", (String) fontColorIcon.value);
        SharedPreferences.Editor prefsEditor7 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor7);
        prefsEditor7.putBoolean("isgif", false);
        PreferencesHelper imageStore = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore);
        // The background URL goes to "themeapi" and "gifurl" here, and to "themeapi" on
        // prefsEditor as well, so those keys must stay in step when the source changes.
        imageStore.putPreferenceString("themeapi", (String) themeBg.value);
        PreferencesHelper imageStore1 = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore1);
        imageStore1.putPreferenceString("keypreview", (String) keyPreview.value);
        PreferencesHelper imageStore2 = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore2);
        imageStore2.putPreferenceString("keyiconbg", (String) keyIcon.value);
        PreferencesHelper imageStore3 = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore3);
        imageStore3.putPreferenceString("specialbtn", (String) specialButton.value);
        PreferencesHelper imageStore4 = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore4);
        imageStore4.putPreferenceString("gifurl", (String) themeBg.value);
        PreferencesHelper imageStore5 = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore5);
        // The custom background is reset to an empty string and the background colour to "0" as
        // strings, matching the int resets of "key_bg_custom" and "text_color" above.
        imageStore5.putPreferenceString("customkeyboardbg", "");
        PreferencesHelper imageStore6 = owner.imageStore;
        KotlinChecksKt.checkNotNull(imageStore6);
        imageStore6.putPreferenceString("keyboardbgcolor", "0");
        SharedPreferences.Editor prefsEditor8 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor8);
        prefsEditor8.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor prefsEditor9 = owner.prefsEditor;
        KotlinChecksKt.checkNotNull(prefsEditor9);
        // commit() writes the prefsEditor changes synchronously, so they are stored before the
        // dialog closes and the preview is posted.
        prefsEditor9.commit();
        // dismiss() is called only while the dialog is showing, so a repeated click after it has
        // closed skips it.
        if (owner.getDialog().isShowing()) {
            owner.getDialog().dismiss();
        }
        // The preview starts 100 ms later on the main looper, after this handler has returned. The
        // refs are passed, not their values, so the values are read when the runnable runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ThemePreviewStarterAlt(owner, themeBg, themeName), 100L);
    }
}
