/*
 * Applies a theme from the hot list when its apply button is tapped. It starts one Glide bitmap
 * load per non-empty part URL, and each target later encodes its image into the adapter's
 * preferences on its own schedule. It then records the theme's URLs and flags through
 * owner.prefsEditor, committed synchronously, and through owner.imageStore. Finally it dismisses
 * the open dialog and posts a HotPreviewRunnable 100 ms later on the main thread. The string
 * preferences are written before the image loads are done, so the stored icon bitmaps can still be
 * the previous theme's when the preview opens.
 */
package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.support.PreferencesHelper;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Ref;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

public final class HotApplyClickListener implements View.OnClickListener {
    public final HotAdapter owner;
    /**
     * Holders shared with the code that built this listener. Each element is read at click time
     * and is a String or null.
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

    /**
     * All twelve holders share one raw type, so the compiler cannot catch a caller that passes
     * them in a different order. Swapped arguments would save theme parts under the wrong keys.
     */
    public HotApplyClickListener(
            HotAdapter owner,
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
    public final void onClick(View view) {
        HotAdapter owner = this.owner;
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
        // Each check throws at once if a holder is null, before any load starts or any preference
        // changes.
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
        // Load each theme part that has a URL into its target
        String keyIconUrl = (String) keyIcon.element;
        // A null or empty URL skips only the image load for that part. The preference writes
        // further down still store that value as it is.
        if (keyIconUrl != null && !keyIconUrl.isEmpty()) {
            Uri uri = Uri.parse(keyIconUrl);
            Context context = owner.context;
            // Glide needs owner.context here, and unlike the other adapter fields it is not
            // null-checked first.
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotKeyBackgroundTarget(owner));
        }
        String specialButtonUrl = (String) specialButton.element;
        if (specialButtonUrl != null && !specialButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(specialButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotSpecialKeyBackgroundTarget(owner));
        }
        String themeBgUrl = (String) themeBg.element;
        if (themeBgUrl != null && !themeBgUrl.isEmpty()) {
            Uri uri = Uri.parse(themeBgUrl);
            Context context = owner.context;
            // The background URI is loaded twice. One load is blurred with BlurTransformation
            // (radius 25, sampling 2) into BlurredBgTarget, and the other stays plain for
            // ThemeBgTarget.
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)));
            requestBuilder.into(new BlurredBgTarget(owner));
            Context context2 = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder2 = Glide.with(context2).asBitmap().load(uri);
            requestBuilder2.into(new ThemeBgTarget(owner));
        }
        String spaceButtonUrl = (String) spaceButton.element;
        if (spaceButtonUrl != null && !spaceButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(spaceButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotSpaceButtonTarget(owner));
        }
        String doneButtonUrl = (String) doneButton.element;
        if (doneButtonUrl != null && !doneButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(doneButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotDoneIconTarget(owner));
        }
        String deleteButtonUrl = (String) deleteButton.element;
        if (deleteButtonUrl != null && !deleteButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(deleteButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotDeleteIconTarget(owner));
        }
        String smallShiftButtonUrl = (String) smallShiftButton.element;
        if (smallShiftButtonUrl != null && !smallShiftButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(smallShiftButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotSmallShiftIconTarget(owner));
        }
        String bigShiftButtonUrl = (String) bigShiftButton.element;
        if (bigShiftButtonUrl != null && !bigShiftButtonUrl.isEmpty()) {
            Uri uri = Uri.parse(bigShiftButtonUrl);
            Context context = owner.context;
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(uri);
            requestBuilder.into(new HotBigShiftIconTarget(owner));
        }
        SharedPreferences.Editor prefsEditor = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor);
        // The int settings key_bg_custom and text_color are both set to 0 along with the new theme
        // values.
        prefsEditor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor prefsEditor1 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor1);
        prefsEditor1.putInt("text_color", 0);
        SharedPreferences.Editor prefsEditor2 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor2);
        // These put calls only stage values on the shared editor. Nothing is written until
        // commit() at the end of this block.
        prefsEditor2.putString("themeapi", (String) themeBg.element);
        SharedPreferences.Editor prefsEditor3 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor3);
        prefsEditor3.putString("keyiconbg", (String) keyIcon.element);
        SharedPreferences.Editor prefsEditor4 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor4);
        prefsEditor4.putString("fontcolor", (String) fontColor.element);
        SharedPreferences.Editor prefsEditor6 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor6);
        prefsEditor6.putString("fontcoloricon", (String) fontColorIcon.element);
        SharedPreferences.Editor prefsEditor7 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor7);
        // This apply path always sets isgif to false.
        prefsEditor7.putBoolean("isgif", false);
        PreferencesHelper imageStore = owner.imageStore;
        Intrinsics.checkNotNull(imageStore);
        // The theme background URL goes into PreferencesHelper under both "themeapi" and "gifurl".
        imageStore.putPreferenceString("themeapi", (String) themeBg.element);
        PreferencesHelper imageStore1 = owner.imageStore;
        Intrinsics.checkNotNull(imageStore1);
        imageStore1.putPreferenceString("keypreview", (String) keyPreview.element);
        PreferencesHelper imageStore2 = owner.imageStore;
        Intrinsics.checkNotNull(imageStore2);
        imageStore2.putPreferenceString("keyiconbg", (String) keyIcon.element);
        PreferencesHelper imageStore3 = owner.imageStore;
        Intrinsics.checkNotNull(imageStore3);
        imageStore3.putPreferenceString("specialbtn", (String) specialButton.element);
        PreferencesHelper imageStore4 = owner.imageStore;
        Intrinsics.checkNotNull(imageStore4);
        imageStore4.putPreferenceString("gifurl", (String) themeBg.element);
        PreferencesHelper imageStore5 = owner.imageStore;
        Intrinsics.checkNotNull(imageStore5);
        // customkeyboardbg is cleared and keyboardbgcolor is stored as the string "0", not as an
        // int.
        imageStore5.putPreferenceString("customkeyboardbg", "");
        PreferencesHelper imageStore6 = owner.imageStore;
        Intrinsics.checkNotNull(imageStore6);
        imageStore6.putPreferenceString("keyboardbgcolor", "0");
        SharedPreferences.Editor prefsEditor8 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor8);
        prefsEditor8.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor prefsEditor9 = owner.prefsEditor;
        Intrinsics.checkNotNull(prefsEditor9);
        // commit() writes synchronously on the calling thread. That way every staged editor value
        // is on disk before the preview is posted.
        prefsEditor9.commit();
        // getDialog() must return the dialog built when the row was tapped. It is dismissed only
        // if it is still showing.
        if (owner.getDialog().isShowing()) {
            owner.getDialog().dismiss();
        }
        // The 100 ms delay runs the preview after the dismiss has been handled. The runnable reads
        // themeBg and themeName from the same holders.
        new Handler(Looper.getMainLooper()).postDelayed(new HotPreviewRunnable(owner, themeBg, themeName), 100L);
    }
}
