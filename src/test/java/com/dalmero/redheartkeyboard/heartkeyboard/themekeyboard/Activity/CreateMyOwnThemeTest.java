/*
 * Exercises the custom theme editor. Picking a preset background, colours from the picker dialog,
 * a cropped photo and a key skin each update the keyboard preview. Saving writes one row to
 * ThemesDatabase, opens MyThemes and sets MainActivity.needsReload. The second test pins how the
 * preview chooses among theme_bg, bg_color and bg_uri in "photo_keyboard", and that each new
 * choice zeroes or empties the other two. The helpers read the preview through Robolectric's
 * record of each drawable's source resource and drive the colour picker and cropper by clicking
 * views and returning a crop result.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.support.Theme;
import app.support.ThemesDatabase;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class CreateMyOwnThemeTest {
    /**
     * Child indexes in the colour picker's swatch row; the tests expect index 2 to give Color.RED
     * and index 7 Color.BLUE.
     */
    private static final int RED_SWATCH = 2;
    private static final int BLUE_SWATCH = 7;

    @Test
    public void eachChoiceShowsOnThePreviewAndSaveStoresTheThemeAndOpensMyThemes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CreateMyOwnTheme editor = Robolectric.buildActivity(CreateMyOwnTheme.class).setup().get();
        ImageView preview = editor.findViewById(R.id.iv_kbd_bg);

        ((ViewGroup) editor.findViewById(R.id.ll_horizontal_view)).findViewById(3).performClick();
        // Presets are found by view id, which equals the preset's index; id 3 is expected to be
        // customtheme_heart.
        assertEquals("image " + R.drawable.customtheme_heart, shown(preview));

        pickColour(editor, R.id.iv_bg_color, RED_SWATCH);
        assertEquals("colour " + Color.RED, shown(preview));

        pickColour(editor, R.id.iv_key_color, BLUE_SWATCH);
        assertEquals(Color.BLUE, ((TextView) editor.findViewById(R.id.tv_k1)).getCurrentTextColor());
        // The key colour must reach both the single sample key and the first key of the grid.
        assertEquals(Color.BLUE, ((TextView) firstKey(editor).findViewById(R.id.tv_title)).getCurrentTextColor());

        // No file behind it: Robolectric cannot decode a real one, so the preview's own image loader is asked.
        Uri photoUri = Uri.fromFile(new File(app.getCacheDir(), "cropped.png"));
        pickPhoto(editor, photoUri);
        assertEquals("image " + R.drawable.customtheme_yellowemoji, shown(preview));
        // Glide keeps its request on the view under glide_custom_view_target_tag. The request's
        // text includes its model, which must be the cropped URI.
        assertTrue(String.valueOf(preview.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("[model=" + photoUri + ","));

        editor.findViewById(R.id.iv_key_icon).performClick();
        Dialog keys = ShadowDialog.getLatestDialog();
        GridView skins = keys.findViewById(R.id.grid_key_bg);
        // The skin grid's children exist only after the main looper has run layout; item 3 is
        // expected to be pink_kitten.
        idle();
        skins.performItemClick(skins.getChildAt(3), 3, 3);
        assertFalse(keys.isShowing());
        assertEquals(R.mipmap.pink_kitten, resId(((ImageView) editor.findViewById(R.id.iv_k1)).getDrawable()));
        assertEquals(R.mipmap.pink_kitten, resId(((ImageView) firstKey(editor).findViewById(R.id.iv_key_bg)).getDrawable()));

        editor.findViewById(R.id.btnSaveCustom).performClick();
        // Expected row: id 1, then bg_color and theme_bg both 0 because the photo chosen last
        // cleared them. Next come text colour blue, key skin pink_kitten, theme_pos still 3 from
        // the first preset tap, transparency 0, and the photo URI.
        assertEquals(List.of(new Theme(1, 0, 0, Color.BLUE, R.mipmap.pink_kitten, 3, 0, photoUri.toString())),
                new ThemesDatabase(app).getThemes());
        assertEquals(MyThemes.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertTrue(MainActivity.needsReload);
        // needsReload is static, so it is cleared here to leave other tests unaffected.
        MainActivity.needsReload = false;
    }

    /** The preview shows a preset over a colour over a photo; choosing one of them clears the other two. */
    @Test
    public void previewBackgroundPrecedenceAndEachChoiceClearsTheOthers() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", 0);
        String photo = "file:///nowhere/photo.png";

        prefs.edit().putInt("theme_bg", R.drawable.customtheme_fish).putInt("bg_color", Color.RED).commit();
        // With a preset and a colour both stored, the preset wins.
        assertEquals("image " + R.drawable.customtheme_fish, shownAtStart());
        prefs.edit().putInt("theme_bg", 0).putString("bg_uri", photo).commit();
        // Without a preset, the colour wins over the photo.
        assertEquals("colour " + Color.RED, shownAtStart());
        prefs.edit().putInt("bg_color", 0).commit();
        // The photo cannot be read, so its placeholder stays.
        assertEquals("image " + R.drawable.customtheme_yellowemoji, shownAtStart());
        prefs.edit().putString("bg_uri", "").commit();
        // With all three empty, customtheme_yellowemoji is set as the view's background rather
        // than its image, which shown() reports with the "background" prefix.
        assertEquals("background " + R.drawable.customtheme_yellowemoji, shownAtStart());

        prefs.edit().putInt("theme_bg", R.drawable.customtheme_fish).putInt("bg_color", Color.RED).commit();
        CreateMyOwnTheme editor = Robolectric.buildActivity(CreateMyOwnTheme.class).setup().get();
        pickPhoto(editor, Uri.parse(photo));
        // After a photo, theme_bg and bg_color are zeroed and bg_uri is kept.
        assertEquals("0 0 " + photo, stored(prefs));
        pickColour(editor, R.id.iv_bg_color, RED_SWATCH);
        // A colour zeroes theme_bg and empties bg_uri, hence the trailing space followed by an
        // empty string.
        assertEquals("0 " + Color.RED + " ", stored(prefs));
        ViewGroup presets = editor.findViewById(R.id.ll_horizontal_view);
        presets.findViewById(4).performClick();
        // Preset 4 stores its drawable id and zeroes the colour.
        assertEquals(R.drawable.customtheme_fish + " 0 ", stored(prefs));
        pickColour(editor, R.id.iv_bg_color, BLUE_SWATCH);
        assertEquals("0 " + Color.BLUE + " ", stored(prefs));
        pickPhoto(editor, Uri.parse(photo));
        presets.findViewById(0).performClick();
        // A photo followed by preset 0 leaves the preset alone: the photo is cleared and
        // customtheme_ball shows.
        assertEquals(R.drawable.customtheme_ball + " 0 ", stored(prefs));
        assertEquals("image " + R.drawable.customtheme_ball, shown(editor.findViewById(R.id.iv_kbd_bg)));
    }

    private static String shownAtStart() {
        return shown(Robolectric.buildActivity(CreateMyOwnTheme.class).setup().get().findViewById(R.id.iv_kbd_bg));
    }

    /** theme_bg, bg_color and bg_uri as stored. */
    private static String stored(SharedPreferences prefs) {
        // The -1 and null defaults make a missing key show as -1 or null rather than as a cleared
        // 0 or empty value.
        return prefs.getInt("theme_bg", -1) + " " + prefs.getInt("bg_color", -1) + " " + prefs.getString("bg_uri", null);
    }

    /**
     * The background is checked before the image because the colour and the empty-state fallback
     * sit on the background, while presets and photos set the image. The prefix names which case
     * was found, and "nothing" means neither is set.
     */
    private static String shown(ImageView preview) {
        Drawable background = preview.getBackground();
        if (background instanceof ColorDrawable) {
            return "colour " + ((ColorDrawable) background).getColor();
        }
        if (background != null) {
            return "background " + resId(background);
        }
        return preview.getDrawable() == null ? "nothing" : "image " + resId(preview.getDrawable());
    }

    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static ViewGroup firstKey(CreateMyOwnTheme editor) {
        idle();
        // Grid children exist only after layout has run, so the looper is idled first.
        return (ViewGroup) ((GridView) editor.findViewById(R.id.grid_qwer)).getChildAt(0);
    }

    /** Drives the colour picker stand-in: a swatch, then OK. */
    private static void pickColour(CreateMyOwnTheme editor, int button, int swatch) {
        editor.findViewById(button).performClick();
        // The picker's second child is taken as the row of swatches, and a swatch index counts
        // within that row.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).getChildAt(swatch).performClick();
        // OK applies the chosen swatch; idling lets the posted preview updates run before any
        // assertion.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Grants the image permission, taps "change image" and returns the cropper's result. */
    private static void pickPhoto(CreateMyOwnTheme editor, Uri cropped) {
        // The permission is granted first; the tap is then required to start CropImageActivity,
        // which is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.iv_change_image).performClick();
        idle();
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImage.ActivityResult result = new CropImage.ActivityResult(null, cropped, null, new float[8], null, 0, null, 1);
        // The given URI is returned with RESULT_OK under CROP_IMAGE_EXTRA_RESULT, matched to the
        // intent that started the cropper.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
