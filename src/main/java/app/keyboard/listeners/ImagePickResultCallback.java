/*
 * Receives the result of an image crop and, when it carries a content URI, shows that image in the
 * theme editor's keyboard and customise previews and records it as the chosen background. The URI
 * goes under "bg_uri" while "theme_bg" and "bg_color" are set to 0, so an earlier preset or colour
 * choice is replaced in the stored values. ThemeItemClickListener does the opposite for presets.
 */
package app.keyboard.listeners;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    /**
     * Theme editor whose views, preference editor and applyStoredTheme this callback uses; it must
     * be set up before a crop result arrives.
     */
    public final CreateMyOwnTheme activity;

    public ImagePickResultCallback(CreateMyOwnTheme createMyOwnTheme) {
        this.activity = createMyOwnTheme;
    }

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        Uri uri = result.getUriContent();
        Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
        // When the result has no URI, the views and preferences are left as they were.
        if (uri != null) {
            Log.d("sjksdshskdshdk", "initalize_setting_resources: if" + uri);
            ImageView imageView = createMyOwnTheme.keyboardBgImage;
            Intrinsics.checkNotNull(imageView);
            imageView.setImageURI(uri);
            ImageView imageView2 = createMyOwnTheme.customizeBgImage;
            Intrinsics.checkNotNull(imageView2);
            imageView2.setImageURI(uri);
            ImageView imageView3 = createMyOwnTheme.keyboardBgImage;
            Intrinsics.checkNotNull(imageView3);
            imageView3.setImageURI(uri);
            SharedPreferences.Editor editor = createMyOwnTheme.prefsEditor;
            Intrinsics.checkNotNull(editor);
            editor.putString("bg_uri", uri.toString());
            SharedPreferences.Editor editor2 = createMyOwnTheme.prefsEditor;
            Intrinsics.checkNotNull(editor2);
            editor2.putInt("theme_bg", 0);
            SharedPreferences.Editor editor3 = createMyOwnTheme.prefsEditor;
            Intrinsics.checkNotNull(editor3);
            editor3.putInt("bg_color", 0);
            SharedPreferences.Editor editor4 = createMyOwnTheme.prefsEditor;
            Intrinsics.checkNotNull(editor4);
            // commit writes synchronously, so applyStoredTheme on the next line reads the values
            // just stored.
            editor4.commit();
            createMyOwnTheme.applyStoredTheme();
        }
    }
}
