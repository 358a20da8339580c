package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.support.PreferencesHelper;
import h5.xz;
import imaging.ImageLoader;

/**
 * Click handler that applies a GIF theme. It starts image loads for each non-empty asset string,
 * stages the theme settings in the editor and the helper, commits, closes the dialog and schedules
 * the preview.
 */
public final class ThemeApplyClickListener implements View.OnClickListener {
    public final GifAdapter host;
    public final l8.n_2 keyIcon;
    public final l8.n_2 specialButton;
    public final l8.n_2 themeBackground;
    public final l8.n_2 spaceButton;
    public final l8.n_2 doneButton;
    public final l8.n_2 deleteButton;
    public final l8.n_2 smallShiftButton;
    public final l8.n_2 bigShiftButton;
    public final l8.n_2 fontColor;
    public final l8.n_2 fontColorIcon;
    public final l8.n_2 keyPreview;
    public final l8.n_2 themeName;

    public ThemeApplyClickListener(GifAdapter host, l8.n_2 keyIcon, l8.n_2 specialButton,
            l8.n_2 themeBackground, l8.n_2 spaceButton, l8.n_2 doneButton,
            l8.n_2 deleteButton, l8.n_2 smallShiftButton, l8.n_2 bigShiftButton,
            l8.n_2 fontColor, l8.n_2 fontColorIcon, l8.n_2 keyPreview, l8.n_2 themeName) {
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
        l8.n_2 keyIcon = this.keyIcon;
        l8.n_2 specialButton = this.specialButton;
        l8.n_2 themeBackground = this.themeBackground;
        l8.n_2 spaceButton = this.spaceButton;
        l8.n_2 doneButton = this.doneButton;
        l8.n_2 deleteButton = this.deleteButton;
        l8.n_2 smallShiftButton = this.smallShiftButton;
        l8.n_2 bigShiftButton = this.bigShiftButton;
        l8.n_2 fontColor = this.fontColor;
        l8.n_2 fontColorIcon = this.fontColorIcon;
        l8.n_2 keyPreview = this.keyPreview;
        l8.n_2 themeName = this.themeName;
        xz.i(host, "this$0");
        xz.i(keyIcon, "$keyicon");
        xz.i(specialButton, "$specialbutton");
        xz.i(themeBackground, "$themebg");
        xz.i(spaceButton, "$spacebutton");
        xz.i(doneButton, "$donebutton");
        xz.i(deleteButton, "$deletebutton");
        xz.i(smallShiftButton, "$smallshiftbutton");
        xz.i(bigShiftButton, "$bigshiftbutton");
        xz.i(fontColor, "$fontcolor");
        xz.i(fontColorIcon, "$fontcoloricon");
        xz.i(keyPreview, "$keypreview");
        xz.i(themeName, "$themename");
        // Each asset is loaded only when its string is non-null and non-empty. The preference
        // writes below still run with the raw value, null or empty included.
        String str = (String) keyIcon.k;
        if (str != null && !str.isEmpty()) {
            Uri uri = Uri.parse(str);
            Context context = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context, context, uri);
            request.B(new KeyBackgroundTarget2(host), request);
        }
        String str2 = (String) specialButton.k;
        if (str2 != null && !str2.isEmpty()) {
            Uri uri2 = Uri.parse(str2);
            Context context2 = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context2, context2, uri2);
            request.B(new GifSpecialKeyBackgroundTarget(host), request);
        }
        String str3 = (String) themeBackground.k;
        if (str3 != null && !str3.isEmpty()) {
            Uri uri3 = Uri.parse(str3);
            Context context3 = host.context;
            // The background URI is requested twice: once with the extra option for
            // BlurredBgAltTarget, and once plain for ThemeBgAltTarget.
            com.bumptech.glide.RequestBuilder requestBuilder = ImageLoader.load(context3, context3, uri3).a(q3.f_2.w(new a8.a_2(25, 2)));
            requestBuilder.B(new BlurredBgAltTarget(host), requestBuilder);
            Context context4 = host.context;
            com.bumptech.glide.RequestBuilder requestBuilder2 = ImageLoader.load(context4, context4, uri3);
            requestBuilder2.B(new ThemeBgAltTarget(host), requestBuilder2);
        }
        String str4 = (String) spaceButton.k;
        if (str4 != null && !str4.isEmpty()) {
            Uri uri4 = Uri.parse(str4);
            Context context5 = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context5, context5, uri4);
            request.B(new GifSpaceButtonTarget(host), request);
        }
        String str5 = (String) doneButton.k;
        if (str5 != null && !str5.isEmpty()) {
            Uri uri5 = Uri.parse(str5);
            Context context6 = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context6, context6, uri5);
            request.B(new ThemeDoneIconTarget(host), request);
        }
        String str6 = (String) deleteButton.k;
        if (str6 != null && !str6.isEmpty()) {
            Uri uri6 = Uri.parse(str6);
            Context context7 = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context7, context7, uri6);
            request.B(new ThemeDeleteIconTarget(host), request);
        }
        String str7 = (String) smallShiftButton.k;
        if (str7 != null && !str7.isEmpty()) {
            Uri uri7 = Uri.parse(str7);
            Context context8 = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context8, context8, uri7);
            request.B(new GifSmallShiftButtonTarget(host), request);
        }
        String str8 = (String) bigShiftButton.k;
        if (str8 != null && !str8.isEmpty()) {
            Uri uri8 = Uri.parse(str8);
            Context context9 = host.context;
            com.bumptech.glide.RequestBuilder request = ImageLoader.load(context9, context9, uri8);
            request.B(new ThemeBigShiftIconTarget(host), request);
        }
        // Editor puts are only staged until the commit below. A put moved after that commit stays
        // unsaved until some later commit.
        SharedPreferences.Editor editor = host.editor;
        xz.f(editor);
        editor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor editor1 = host.editor;
        xz.f(editor1);
        editor1.putInt("text_color", 0);
        SharedPreferences.Editor editor2 = host.editor;
        xz.f(editor2);
        // The background string goes to "themeapi" in both the editor and the helper, and to
        // "gifurl" as well. All three keys must keep holding the same value.
        editor2.putString("themeapi", (String) themeBackground.k);
        SharedPreferences.Editor editor3 = host.editor;
        xz.f(editor3);
        editor3.putString("keyiconbg", (String) keyIcon.k);
        SharedPreferences.Editor editor4 = host.editor;
        xz.f(editor4);
        editor4.putString("fontcolor", (String) fontColor.k);
        SharedPreferences.Editor editor5 = host.editor;
        xz.f(editor5);
        editor5.putString("fontcoloricon", (String) fontColorIcon.k);
        SharedPreferences.Editor editor6 = host.editor;
        xz.f(editor6);
        // "isgif" is set to true on every apply through this listener.
        editor6.putBoolean("isgif", true);
        PreferencesHelper storage = host.storage;
        xz.f(storage);
        storage.putPreferenceString("themeapi", (String) themeBackground.k);
        PreferencesHelper storage2 = host.storage;
        xz.f(storage2);
        storage2.putPreferenceString("keypreview", (String) keyPreview.k);
        PreferencesHelper storage3 = host.storage;
        xz.f(storage3);
        storage3.putPreferenceString("keyiconbg", (String) keyIcon.k);
        PreferencesHelper storage4 = host.storage;
        xz.f(storage4);
        storage4.putPreferenceString("specialbtn", (String) specialButton.k);
        PreferencesHelper storage5 = host.storage;
        xz.f(storage5);
        storage5.putPreferenceString("gifurl", (String) themeBackground.k);
        PreferencesHelper storage6 = host.storage;
        xz.f(storage6);
        // Sets the custom background entry to an empty string and the colour entry to the string
        // "0", alongside the integer zeros written above.
        storage6.putPreferenceString("customkeyboardbg", "");
        PreferencesHelper storage7 = host.storage;
        xz.f(storage7);
        storage7.putPreferenceString("keyboardbgcolor", "0");
        SharedPreferences.Editor editor7 = host.editor;
        xz.f(editor7);
        editor7.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor editor8 = host.editor;
        xz.f(editor8);
        // commit() writes synchronously on this thread, unlike apply(). The values are stored
        // before the dialog closes and the preview is scheduled.
        editor8.commit();
        // Checking isShowing keeps an already closed dialog from being dismissed again.
        if (host.getDialog().isShowing()) {
            host.getDialog().dismiss();
        }
        // Posted to the main looper 100 ms later, so the preview starts after this click handler
        // has returned rather than inside it.
        new Handler(Looper.getMainLooper()).postDelayed(
                new ThemePreviewRunnable(host, themeBackground, themeName), 100L);
    }
}
