/*
 * Handles a tap on the preview dialog's apply button by turning the twelve Ref holders filled by
 * Theme3dRowClickListener into keyboard settings. Each of the eight image URLs that is non-empty
 * starts a Glide bitmap load whose target later writes its own preference key. The raw strings,
 * resets and flags are written at once through the adapter's editor and its PreferencesHelper.
 * Every value is read from the shared Theme3dAdapter, so its context, editor and storage from
 * onCreateViewHolder and its dialog from the row tap must already be set. After the commit the
 * dialog closes and a Theme3dPreviewRunnable is posted, so the preview may open before a target
 * has stored its bytes.
 */
package app.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.support.PreferencesHelper;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Applies a theme: loads each non-empty asset into its target, saves the choice, closes the
 * dialog, then posts a preview.
 */
public final class Theme3dApplyClickListener implements View.OnClickListener {

    /**
     * The adapter is the shared state for the whole apply: each load uses its context, each write
     * uses its editor or storage, and the dialog and thumbnailimage it holds are used at the end.
     */
    public final Theme3dAdapter holder;

    /**
     * These are the same Ref objects the row listener created, and their element values are read
     * only when onClick runs, not when the listener is built.
     */
    public final Ref.ObjectRef<String> keyIcon;

    public final Ref.ObjectRef<String> specialButton;

    /**
     * The theme background feeds the most outputs: two image loads, the themeapi and gifurl keys,
     * and the preview intent.
     */
    public final Ref.ObjectRef<String> themeBg;

    public final Ref.ObjectRef<String> spaceButton;

    public final Ref.ObjectRef<String> doneButton;

    public final Ref.ObjectRef<String> deleteButton;

    public final Ref.ObjectRef<String> smallShiftButton;

    public final Ref.ObjectRef<String> bigShiftButton;

    /**
     * Both font colour values are only saved as strings under fontcolor and fontcoloricon; no
     * image is loaded from them.
     */
    public final Ref.ObjectRef<String> fontColor;

    public final Ref.ObjectRef<String> fontColorIcon;

    /**
     * keyPreview is saved only through storage under keypreview, never through the editor, and no
     * image is loaded from it here.
     */
    public final Ref.ObjectRef<String> keyPreview;

    /**
     * themeName is written to no preference here; it only travels on to the preview runnable.
     */
    public final Ref.ObjectRef<String> themeName;

    /**
     * Parameters map in order to key icon, special, theme background, space, done, delete, small
     * shift, big shift, font colour, font colour icon, key preview, name.
     */
    public Theme3dApplyClickListener(Theme3dAdapter holder, Ref.ObjectRef<String> keyIcon, Ref.ObjectRef<String> specialButton, Ref.ObjectRef<String> themeBg, Ref.ObjectRef<String> spaceButton, Ref.ObjectRef<String> doneButton, Ref.ObjectRef<String> deleteButton, Ref.ObjectRef<String> smallShiftButton, Ref.ObjectRef<String> bigShiftButton, Ref.ObjectRef<String> fontColor, Ref.ObjectRef<String> fontColorIcon, Ref.ObjectRef<String> keyPreview, Ref.ObjectRef<String> themeName) {

        // The holders themselves are stored, so a later change to any element is what onClick
        // sees.
        this.holder = holder;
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

    /**
     * The clicked view is not used; every input comes from the fields set at construction.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        Theme3dAdapter adapter = this.holder;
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
        // These checks throw if a holder itself is null, naming it by the given string; a null
        // element inside a holder passes and is handled below.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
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
        String str2 = (String) keyIcon.element;
        // A null or empty URL skips only its image load; the raw value, even null, is still saved
        // below.
        if (str2 != null && !str2.isEmpty()) {
            // Uri.parse does not validate the string, so a malformed URL fails only inside Glide;
            // the target writes only in onResourceReady, so keybgdrawable then keeps whatever
            // bytes it held before.
            Uri imageUri = Uri.parse(str2);
            Context context = adapter.context;
            RequestBuilder load = Glide.with(context).asBitmap().load(imageUri);
            // Each tap makes a new target, so two quick taps start two independent writes to the
            // same key, and the one that finishes last is what stays stored.
            load.into(new Theme3dKeyBackgroundTarget(adapter));
        }
        String str3 = (String) specialButton.element;
        if (str3 != null && !str3.isEmpty()) {
            Uri imageUri2 = Uri.parse(str3);
            Context context2 = adapter.context;
            RequestBuilder load2 = Glide.with(context2).asBitmap().load(imageUri2);
            load2.into(new Theme3dSpecialKeyBackgroundTarget(adapter));
        }
        String str4 = (String) themeBg.element;
        if (str4 != null && !str4.isEmpty()) {
            Uri imageUri3 = Uri.parse(str4);
            Context context3 = adapter.context;
            // The theme background is loaded twice from one URI: blurred with
            // BlurTransformation(25, 2) into one target and unblurred into another.
            RequestBuilder load3 = Glide.with(context3).asBitmap().load(imageUri3)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)));
            load3.into(new BlurredBgTarget(adapter));
            Context context4 = adapter.context;
            RequestBuilder load4 = Glide.with(context4).asBitmap().load(imageUri3);
            // Both requests use imageUri3, so the blurred and plain copies always come from the
            // same background URL.
            load4.into(new ThemeBgTarget(adapter));
        }
        String str5 = (String) spaceButton.element;
        if (str5 != null && !str5.isEmpty()) {
            Uri imageUri4 = Uri.parse(str5);
            Context context5 = adapter.context;
            RequestBuilder load5 = Glide.with(context5).asBitmap().load(imageUri4);
            load5.into(new Theme3dSpaceButtonTarget(adapter));
        }
        String str6 = (String) doneButton.element;
        if (str6 != null && !str6.isEmpty()) {
            Uri imageUri5 = Uri.parse(str6);
            Context context6 = adapter.context;
            RequestBuilder load6 = Glide.with(context6).asBitmap().load(imageUri5);
            load6.into(new Theme3dDoneIconTarget(adapter));
        }
        String str7 = (String) deleteButton.element;
        if (str7 != null && !str7.isEmpty()) {
            Uri imageUri6 = Uri.parse(str7);
            Context context7 = adapter.context;
            RequestBuilder load7 = Glide.with(context7).asBitmap().load(imageUri6);
            load7.into(new Theme3dDeleteIconTarget(adapter));
        }
        String str8 = (String) smallShiftButton.element;
        if (str8 != null && !str8.isEmpty()) {
            Uri imageUri7 = Uri.parse(str8);
            Context context8 = adapter.context;
            RequestBuilder load8 = Glide.with(context8).asBitmap().load(imageUri7);
            load8.into(new Theme3dSmallShiftIconTarget(adapter));
        }
        String str9 = (String) bigShiftButton.element;
        if (str9 != null && !str9.isEmpty()) {
            Uri imageUri8 = Uri.parse(str9);
            Context context9 = adapter.context;
            RequestBuilder load9 = Glide.with(context9).asBitmap().load(imageUri8);
            load9.into(new Theme3dBigShiftIconTarget(adapter));
        }
        // editor is the single editor made by the latest onCreateViewHolder call; every put
        // through it below stays pending until the one commit at the end.
        SharedPreferences.Editor editor = adapter.editor;
        Intrinsics.checkNotNull(editor);
        // Custom key background and text colour are reset to 0 on every theme apply.
        editor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor editor2 = adapter.editor;
        Intrinsics.checkNotNull(editor2);
        editor2.putInt("text_color", 0);
        SharedPreferences.Editor editor3 = adapter.editor;
        Intrinsics.checkNotNull(editor3);
        // themeapi is written both through the editor and through storage; the dialogs compare
        // against it to mark a theme applied.
        editor3.putString("themeapi", (String) themeBg.element);
        SharedPreferences.Editor editor4 = adapter.editor;
        Intrinsics.checkNotNull(editor4);
        // SharedPreferences treats putString with null as a removal, so a null keyIcon deletes
        // keyiconbg while an empty string "" stores "" under it.
        editor4.putString("keyiconbg", (String) keyIcon.element);
        SharedPreferences.Editor editor5 = adapter.editor;
        Intrinsics.checkNotNull(editor5);
        editor5.putString("fontcolor", (String) fontColor.element);
        SharedPreferences.Editor editor6 = adapter.editor;
        Intrinsics.checkNotNull(editor6);
        editor6.putString("fontcoloricon", (String) fontColorIcon.element);
        SharedPreferences.Editor editor7 = adapter.editor;
        Intrinsics.checkNotNull(editor7);
        // isgif here and keypreviewboolean below are written false on every apply, whatever the
        // chosen theme holds.
        editor7.putBoolean("isgif", false);
        // Storage writes go through PreferencesHelper rather than this editor, so they do not wait
        // for the commit below.
        PreferencesHelper storage = adapter.storage;
        Intrinsics.checkNotNull(storage);
        storage.putPreferenceString("themeapi", (String) themeBg.element);
        PreferencesHelper storage2 = adapter.storage;
        Intrinsics.checkNotNull(storage2);
        storage2.putPreferenceString("keypreview", (String) keyPreview.element);
        PreferencesHelper storage3 = adapter.storage;
        Intrinsics.checkNotNull(storage3);
        storage3.putPreferenceString("keyiconbg", (String) keyIcon.element);
        PreferencesHelper storage4 = adapter.storage;
        Intrinsics.checkNotNull(storage4);
        storage4.putPreferenceString("specialbtn", (String) specialButton.element);
        PreferencesHelper storage5 = adapter.storage;
        Intrinsics.checkNotNull(storage5);
        // gifurl receives the theme background as well, while isgif is set false.
        storage5.putPreferenceString("gifurl", (String) themeBg.element);
        PreferencesHelper storage6 = adapter.storage;
        Intrinsics.checkNotNull(storage6);
        // The custom background is cleared to "" and the background colour to the string "0",
        // unlike the int zeros written through the editor.
        storage6.putPreferenceString("customkeyboardbg", "");
        PreferencesHelper storage7 = adapter.storage;
        Intrinsics.checkNotNull(storage7);
        storage7.putPreferenceString("keyboardbgcolor", "0");
        SharedPreferences.Editor editor8 = adapter.editor;
        Intrinsics.checkNotNull(editor8);
        editor8.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor editor9 = adapter.editor;
        Intrinsics.checkNotNull(editor9);
        // Every editor write above stays pending until this synchronous commit.
        editor9.commit();
        // Dismissing only when showing avoids closing a dialog that is already gone.
        if (adapter.getDialog().isShowing()) {
            // getDialog returns whatever adapter.dialog holds at this moment, which is the dialog
            // the latest row tap created and showed.
            adapter.getDialog().dismiss();
        }
        // The preview runs 100 ms later on the main thread, after the commit and dismissal.
        new Handler(Looper.getMainLooper()).postDelayed(new Theme3dPreviewRunnable(adapter, themeBg, themeName), 100L);
    }
}
