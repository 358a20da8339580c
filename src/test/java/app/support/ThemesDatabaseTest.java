/*
 * Inserts one row straight into the "mythemes" table and reads it back through getThemes, checking
 * that the list holds only that row and that each column lands in the matching Theme field.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemesDatabaseTest {
    @Test
    public void savedRowComesBackWithEachColumnInItsField() {
        ThemesDatabase db = new ThemesDatabase(RuntimeEnvironment.getApplication());
        // The insert SaveThemeClickListener makes.
        ContentValues values = new ContentValues();
        values.put("bg_color", 11);
        values.put("theme_bg", 22);
        values.put("text_color", 33);
        values.put("key_bg", 44);
        values.put("theme_pos", 5);
        values.put("dark_bg_transparancy", 66);
        values.put("bg_uri", "content://picked/image");
        db.getWritableDatabase().insert("mythemes", null, values);

        ArrayList<Theme> themes = db.getThemes();
        assertEquals(1, themes.size());
        // The expected Theme starts with id 1 for the first row. The other seven values follow in
        // insert order: bg_color 11, theme_bg 22, text_color 33, key_bg 44, theme_pos 5,
        // transparency 66 and the URI. The comparison relies on Theme's equals.
        assertEquals(new Theme(1, 11, 22, 33, 44, 5, 66, "content://picked/image"), themes.get(0));
    }
}
