/*
 * Drives the MyThemes screen against rows written straight into the mythemes table of
 * ThemesDatabase. Each test saves themes with save before building the activity. It then advances
 * the main looper with idleFor so the screen's delayed load and layout run, and inspects the
 * RecyclerView rows through row and firstKey. Drawables are identified by the resource they were
 * created from (resId), or by their colour for a ColorDrawable, and choosing a theme is checked
 * through the photo_keyboard SharedPreferences it writes.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.support.Theme;
import app.support.ThemesDatabase;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class MyThemesTest {
    /**
     * Two themes that the assertions can tell apart. FISH's row shows a drawable background and
     * the heart key, while BLUE's row shows a ColorDrawable background, the purple key and green
     * text.
     */
    private static final Theme FISH = new Theme(1, 0, R.drawable.customtheme_fish, Color.RED, R.mipmap.heart, 4, 0, "");
    private static final Theme BLUE = new Theme(2, Color.BLUE, 0, Color.GREEN, R.mipmap.purple, 0, 30, "");

    @Test
    public void savedThemesShowAfterASecondAsMiniKeyboardsAndATapAppliesOne() {
        save(FISH);
        save(BLUE);
        MyThemes myThemes = Robolectric.buildActivity(MyThemes.class).setup().get();
        RecyclerView list = myThemes.findViewById(R.id.recyclerview);
        // Before the first second has run, the adapter is not yet set and the progress bar shows.
        // The list fills only once idleFor(1000) has advanced the clock.
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, myThemes.findViewById(R.id.progressbar).getVisibility());

        idleFor(1000);
        assertEquals(View.GONE, myThemes.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.GONE, myThemes.findViewById(R.id.tvnothemes).getVisibility());
        // Rows follow insertion order: FISH at position 0, BLUE at position 1.
        assertEquals(2, list.getChildCount());
        assertEquals(R.drawable.customtheme_fish, resId(row(list, 0).findViewById(R.id.iv_kbd_bg).getBackground()));
        // The first key of each row's mini keyboard carries that theme's key image: heart for
        // FISH, purple for BLUE.
        assertEquals(R.mipmap.heart, resId(((ImageView) firstKey(row(list, 0)).findViewById(R.id.iv_key_bg)).getDrawable()));
        assertEquals(Color.BLUE, ((ColorDrawable) row(list, 1).findViewById(R.id.iv_kbd_bg).getBackground()).getColor());
        assertEquals(R.mipmap.purple, resId(((ImageView) firstKey(row(list, 1)).findViewById(R.id.iv_key_bg)).getDrawable()));

        SharedPreferences keyboard = myThemes.getSharedPreferences("photo_keyboard", 0);
        // the selected row's key, not the last bound row's
        assertEquals(R.mipmap.heart, keyboard.getInt("key_bg", 0));
        // Keys of a picture theme. They are each filled with a placeholder value so the test can
        // check that choosing a saved theme removes every one of them.
        String[] pictureThemeImages = {"keybgdrawable", "smallshiftbuttonicon", "bigshiftbuttonicon", "donebuttonicon", "deletebuttonicon"};
        SharedPreferences.Editor pictureTheme = keyboard.edit();
        for (String key : pictureThemeImages) {
            pictureTheme.putString(key, "x");
        }
        pictureTheme.commit();
        // Tapping BLUE's row writes its values into photo_keyboard and moves the selected mark
        // from row 0 to row 1. idleFor(0) still runs the extra 100 ms layout pass.
        row(list, 1).findViewById(R.id.themeselection).performClick();
        idleFor(0);
        for (String key : pictureThemeImages) {
            assertFalse(key, keyboard.contains(key));
        }
        assertEquals(R.mipmap.purple, keyboard.getInt("key_bg_custom", 0));
        assertEquals(Color.GREEN, keyboard.getInt("text_color", 0));
        assertEquals(Color.BLUE, keyboard.getInt("bg_color", 0));
        assertEquals(30, keyboard.getInt("dark_bg_transparancy", 0));
        // theme_pos becomes 1, which matches the position of the tapped row.
        assertEquals(1, keyboard.getInt("theme_pos", 0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_theme_selected).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_theme_selected).getVisibility());
        // The chosen row's mini keyboard redraws its key labels in BLUE's text colour.
        assertEquals(Color.GREEN, ((TextView) firstKey(row(list, 1)).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void moreOptionsDeleteRemovesTheThemeFromTheListAndTheTable() {
        save(FISH);
        save(BLUE);
        MyThemes myThemes = Robolectric.buildActivity(MyThemes.class).setup().get();
        RecyclerView list = myThemes.findViewById(R.id.recyclerview);
        idleFor(1000);

        row(list, 0).findViewById(R.id.more_options).performClick();
        // getLatestDialog returns the options menu the click opened. Idling lets its ListView lay
        // out, so getChildAt(0) is not null.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        idleFor(0);
        ListView items = menu.getListView();
        assertEquals("Delete", ((TextView) items.getChildAt(0)).getText().toString());
        items.performItemClick(items.getChildAt(0), 0, 0);
        idleFor(0);
        // Deleting row 0 leaves only BLUE in the adapter. getThemes reading back only BLUE shows
        // that the row was removed from the table as well.
        assertEquals(1, list.getChildCount());
        assertEquals(Color.BLUE, ((ColorDrawable) row(list, 0).findViewById(R.id.iv_kbd_bg).getBackground()).getColor());
        assertEquals(List.of(BLUE), new ThemesDatabase(myThemes).getThemes());
    }

    @Test
    public void withNoSavedThemeTheNoThemesTextShowsAndCustomizeOpensTheEditor() {
        MyThemes myThemes = Robolectric.buildActivity(MyThemes.class).setup().get();
        idleFor(1000);
        // With the table empty, the no-themes text is visible once the load has run.
        assertEquals(View.VISIBLE, myThemes.findViewById(R.id.tvnothemes).getVisibility());

        myThemes.findViewById(R.id.customize).performClick();
        // Customize starts CreateMyOwnTheme and finishes this screen.
        assertEquals(CreateMyOwnTheme.class.getName(),
                shadowOf(myThemes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myThemes.isFinishing());
    }

    /** The row SaveThemeClickListener inserts. */
    private static void save(Theme theme) {
        // Column names match the ones the screen reads back. The row is written through the
        // application context before the activity exists, so the screen's first load finds it.
        ContentValues row = new ContentValues();
        row.put("bg_color", theme.bgColor);
        row.put("theme_bg", theme.themeBg);
        row.put("text_color", theme.textColor);
        row.put("key_bg", theme.keyBg);
        row.put("theme_pos", theme.themePos);
        row.put("dark_bg_transparancy", theme.darkBgTransparancy);
        row.put("bg_uri", theme.bgUri);
        new ThemesDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("mythemes", null, row);
    }

    private static ViewGroup row(RecyclerView list, int position) {
        // Looks a row up by its adapter position rather than by child index. It throws a
        // NullPointerException if that position has no laid-out holder.
        return (ViewGroup) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View firstKey(ViewGroup row) {
        // The first cell of the row's grid_qwer GridView, which is the first key of the mini
        // keyboard.
        return ((GridView) row.findViewById(R.id.grid_qwer)).getChildAt(0);
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        // Robolectric's shadow remembers which resource id a drawable was created from, so images
        // are compared without reading pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock by millis, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // and the next frames' layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
