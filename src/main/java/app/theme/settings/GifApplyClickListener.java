/*
 * Handles the apply click for a GIF theme. For each asset string that is neither null nor empty,
 * it starts a Glide bitmap load into a matching Gif target, which later stores the image in the
 * GifAdapter's preferences. It then writes the theme's text settings through the adapter's editor
 * and its PreferencesHelper, commits the editor, and dismisses the dialog. Last, it posts
 * GifPreviewRunnable to the main thread after 100 ms. The image loads finish asynchronously, so
 * they can land after the commit and after the preview starts.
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
import kotlin.jvm.internal.Ref;
import com.bumptech.glide.Glide;

/**
 * The adapter's context, editor, storage and dialog must all be set before a click, because each
 * is dereferenced here.
 */
public final class GifApplyClickListener implements View.OnClickListener {
    public final GifAdapter host;
    public final Ref.ObjectRef keyIcon;
    public final Ref.ObjectRef specialButton;
    public final Ref.ObjectRef themeBackground;
    public final Ref.ObjectRef spaceButton;
    public final Ref.ObjectRef doneButton;
    public final Ref.ObjectRef deleteButton;
    public final Ref.ObjectRef smallShiftButton;
    public final Ref.ObjectRef bigShiftButton;
    public final Ref.ObjectRef fontColor;
    public final Ref.ObjectRef fontColorIcon;
    public final Ref.ObjectRef keyPreview;
    public final Ref.ObjectRef themeName;

    public GifApplyClickListener(GifAdapter host, Ref.ObjectRef keyIcon, Ref.ObjectRef specialButton,
            Ref.ObjectRef themeBackground, Ref.ObjectRef spaceButton, Ref.ObjectRef doneButton,
            Ref.ObjectRef deleteButton, Ref.ObjectRef smallShiftButton, Ref.ObjectRef bigShiftButton,
            Ref.ObjectRef fontColor, Ref.ObjectRef fontColorIcon, Ref.ObjectRef keyPreview, Ref.ObjectRef themeName) {
        this.host = host;
        this.keyIcon = keyIcon;
        this.specialButton = specialButton;
        this.themeBackground = themeBackground;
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
    public final void onClick(View v) {
        GifAdapter host = this.host;
        Ref.ObjectRef keyIcon = this.keyIcon;
        Ref.ObjectRef specialButton = this.specialButton;
        Ref.ObjectRef themeBackground = this.themeBackground;
        Ref.ObjectRef spaceButton = this.spaceButton;
        Ref.ObjectRef doneButton = this.doneButton;
        Ref.ObjectRef deleteButton = this.deleteButton;
        Ref.ObjectRef smallShiftButton = this.smallShiftButton;
        Ref.ObjectRef bigShiftButton = this.bigShiftButton;
        Ref.ObjectRef fontColor = this.fontColor;
        Ref.ObjectRef fontColorIcon = this.fontColorIcon;
        Ref.ObjectRef keyPreview = this.keyPreview;
        Ref.ObjectRef themeName = this.themeName;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(keyIcon, "$keyicon");
        Intrinsics.checkNotNullParameter(specialButton, "$specialbutton");
        Intrinsics.checkNotNullParameter(themeBackground, "$themebg");
        Intrinsics.checkNotNullParameter(spaceButton, "$spacebutton");
        Intrinsics.checkNotNullParameter(doneButton, "$donebutton");
        Intrinsics.checkNotNullParameter(deleteButton, "$deletebutton");
        Intrinsics.checkNotNullParameter(smallShiftButton, "$smallshiftbutton");
        Intrinsics.checkNotNullParameter(bigShiftButton, "$bigshiftbutton");
        Intrinsics.checkNotNullParameter(fontColor, "$fontcolor");
        Intrinsics.checkNotNullParameter(fontColorIcon, "$fontcoloricon");
        Intrinsics.checkNotNullParameter(keyPreview, "$keypreview");
        Intrinsics.checkNotNullParameter(themeName, "$themename");
        // A null or empty string skips the load, so whatever image was stored earlier under that
        // target's key stays in place.
        String str = (String) keyIcon.element;
        if (str != null && !str.isEmpty()) {
            Uri uri = Uri.parse(str);
            Context context = host.context;
            // asBitmap makes Glide decode a Bitmap, which is the type every Gif target accepts,
            // even when the source is an animated file.
            com.bumptech.glide.RequestBuilder request = Glide.with(context).asBitmap().load(uri);
            request.into(new GifKeyBackgroundTarget(host));
        }
        String str2 = (String) specialButton.element;
        if (str2 != null && !str2.isEmpty()) {
            Uri uri2 = Uri.parse(str2);
            Context context2 = host.context;
            com.bumptech.glide.RequestBuilder request = Glide.with(context2).asBitmap().load(uri2);
            request.into(new GifSpecialKeyBackgroundTarget(host));
        }
        String str3 = (String) themeBackground.element;
        if (str3 != null && !str3.isEmpty()) {
            Uri uri3 = Uri.parse(str3);
            Context context3 = host.context;
            // The background URI is requested twice: once with the extra option for
            // GifBlurredBgTarget, and once plain for GifThemeBgTarget.
            com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(context3).asBitmap().load(uri3).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 2)));
            // The blurred copy goes to GifBlurredBgTarget, which saves it under
            // "bluredapithemebg".
            requestBuilder.into(new GifBlurredBgTarget(host));
            Context context4 = host.context;
            com.bumptech.glide.RequestBuilder requestBuilder2 = Glide.with(context4).asBitmap().load(uri3);
            requestBuilder2.into(new GifThemeBgTarget(host));
        }
        String str4 = (String) spaceButton.element;
        if (str4 != null && !str4.isEmpty()) {
            Uri uri4 = Uri.parse(str4);
            Context context5 = host.context;
            com.bumptech.glide.RequestBuilder request = Glide.with(context5).asBitmap().load(uri4);
            request.into(new GifSpaceButtonTarget(host));
        }
        String str5 = (String) doneButton.element;
        if (str5 != null && !str5.isEmpty()) {
            Uri uri5 = Uri.parse(str5);
            Context context6 = host.context;
            com.bumptech.glide.RequestBuilder request = Glide.with(context6).asBitmap().load(uri5);
            request.into(new GifDoneIconTarget(host));
        }
        String str6 = (String) deleteButton.element;
        if (str6 != null && !str6.isEmpty()) {
            Uri uri6 = Uri.parse(str6);
            Context context7 = host.context;
            com.bumptech.glide.RequestBuilder request = Glide.with(context7).asBitmap().load(uri6);
            request.into(new GifDeleteIconTarget(host));
        }
        String str7 = (String) smallShiftButton.element;
        if (str7 != null && !str7.isEmpty()) {
            Uri uri7 = Uri.parse(str7);
            Context context8 = host.context;
            com.bumptech.glide.RequestBuilder request = Glide.with(context8).asBitmap().load(uri7);
            request.into(new GifSmallShiftIconTarget(host));
        }
        String str8 = (String) bigShiftButton.element;
        if (str8 != null && !str8.isEmpty()) {
            Uri uri8 = Uri.parse(str8);
            Context context9 = host.context;
            com.bumptech.glide.RequestBuilder request = Glide.with(context9).asBitmap().load(uri8);
            request.into(new GifBigShiftIconTarget(host));
        }
        // These editor writes stay pending until the commit at the end of this method.
        SharedPreferences.Editor editor = host.editor;
        Intrinsics.checkNotNull(editor);
        // Resets "key_bg_custom" and "text_color" to 0 so that earlier custom choices no longer
        // apply with the new theme.
        editor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor editor1 = host.editor;
        Intrinsics.checkNotNull(editor1);
        editor1.putInt("text_color", 0);
        SharedPreferences.Editor editor2 = host.editor;
        Intrinsics.checkNotNull(editor2);
        // The raw background string is stored, not the image; null is written if the holder is
        // empty.
        editor2.putString("themeapi", (String) themeBackground.element);
        SharedPreferences.Editor editor3 = host.editor;
        Intrinsics.checkNotNull(editor3);
        editor3.putString("keyiconbg", (String) keyIcon.element);
        SharedPreferences.Editor editor4 = host.editor;
        Intrinsics.checkNotNull(editor4);
        editor4.putString("fontcolor", (String) fontColor.element);
        SharedPreferences.Editor editor5 = host.editor;
        Intrinsics.checkNotNull(editor5);
        editor5.putString("fontcoloricon", (String) fontColorIcon.element);
        SharedPreferences.Editor editor6 = host.editor;
        Intrinsics.checkNotNull(editor6);
        // Marks the applied theme as a GIF in the adapter's preferences.
        editor6.putBoolean("isgif", true);
        // PreferencesHelper writes are separate calls from the editor's, so "themeapi" and
        // "keyiconbg" are written through both paths.
        PreferencesHelper storage = host.storage;
        Intrinsics.checkNotNull(storage);
        storage.putPreferenceString("themeapi", (String) themeBackground.element);
        PreferencesHelper storage2 = host.storage;
        Intrinsics.checkNotNull(storage2);
        storage2.putPreferenceString("keypreview", (String) keyPreview.element);
        PreferencesHelper storage3 = host.storage;
        Intrinsics.checkNotNull(storage3);
        storage3.putPreferenceString("keyiconbg", (String) keyIcon.element);
        PreferencesHelper storage4 = host.storage;
        Intrinsics.checkNotNull(storage4);
        storage4.putPreferenceString("specialbtn", (String) specialButton.element);
        PreferencesHelper storage5 = host.storage;
        Intrinsics.checkNotNull(storage5);
        // "gifurl" receives the same background string as "themeapi".
        storage5.putPreferenceString("gifurl", (String) themeBackground.element);
        PreferencesHelper storage6 = host.storage;
        Intrinsics.checkNotNull(storage6);
        // Clears the custom keyboard background to an empty string and sets the background colour
        // value to "0".
        storage6.putPreferenceString("customkeyboardbg", "");
        PreferencesHelper storage7 = host.storage;
        Intrinsics.checkNotNull(storage7);
        storage7.putPreferenceString("keyboardbgcolor", "0");
        SharedPreferences.Editor editor7 = host.editor;
        Intrinsics.checkNotNull(editor7);
        // Turns the key preview option off for the applied theme.
        editor7.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor editor8 = host.editor;
        Intrinsics.checkNotNull(editor8);
        // commit() writes all pending editor changes synchronously on this thread before the
        // dialog closes.
        editor8.commit();
        // getDialog() must not return null here; the dialog is dismissed only when it is still
        // showing.
        if (host.getDialog().isShowing()) {
            host.getDialog().dismiss();
        }
        // The runnable gets the holders rather than their strings, and it runs on the main looper
        // 100 ms after this click.
        new Handler(Looper.getMainLooper()).postDelayed(
                new GifPreviewRunnable(host, themeBackground, themeName), 100L);
    }
}
