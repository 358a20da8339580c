/*
 * Keeps saved keyboard themes in the SQLite database "themes_data", in its one table, mythemes,
 * through SQLiteOpenHelper. The table is created on first open. A version upgrade drops the table
 * with all its rows and creates it again. getThemes reads every row into Theme objects, and
 * deleteTheme removes one row by theme_id.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ThemesDatabase extends SQLiteOpenHelper {
    /**
     * Set in the constructor and used by onCreate. onCreate runs only on the first
     * getReadableDatabase or getWritableDatabase call, so the field is always set by then.
     */
    public final String createTableSql;

    @SuppressLint({"Range"})
    public final ArrayList<Theme> getThemes() {
        ArrayList<Theme> list = new ArrayList<Theme>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT  * FROM mythemes", null);
        if (cursor.moveToFirst()) {
            do {
                Theme theme = new Theme();
                // getColumnIndex returns -1 for an unknown column name. The @SuppressLint("Range")
                // above only silences the lint warning about that.
                theme.themeId = cursor.getInt(cursor.getColumnIndex("theme_id"));
                theme.bgColor = cursor.getInt(cursor.getColumnIndex("bg_color"));
                theme.themeBg = cursor.getInt(cursor.getColumnIndex("theme_bg"));
                theme.textColor = cursor.getInt(cursor.getColumnIndex("text_color"));
                theme.keyBg = cursor.getInt(cursor.getColumnIndex("key_bg"));
                theme.themePos = cursor.getInt(cursor.getColumnIndex("theme_pos"));
                theme.darkBgTransparancy = cursor.getInt(cursor.getColumnIndex("dark_bg_transparancy"));
                // bg_uri has no default and may be NULL, and checkNotNull then throws. Every row
                // therefore needs a bg_uri for this method to finish.
                String string = cursor.getString(cursor.getColumnIndex("bg_uri"));
                Intrinsics.checkNotNull(string);
                theme.bgUri = string;
                list.add(theme);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes the saved theme with this theme_id (used by My Themes' more-options dialog).
     */
    public final void deleteTheme(int themeId) {
        // theme_id is bound as an argument. An id that matches no row deletes nothing and raises
        // no error.
        this.getWritableDatabase().delete("mythemes", "theme_id = ?", new String[]{String.valueOf(themeId)});
    }

    public ThemesDatabase(Context context) {
        // Database version 1. Raising it makes onUpgrade run on the next open.
        super(context, "themes_data", null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        // AUTOINCREMENT keeps SQLite from reusing the theme_id of a deleted row for a new one.
        createTableSql = "CREATE TABLE mythemes(theme_id INTEGER PRIMARY KEY AUTOINCREMENT,bg_color INT DEFAULT 0, theme_bg INT DEFAULT 0, text_color INT DEFAULT 0, key_bg INT DEFAULT 0, theme_pos INT DEFAULT 0, dark_bg_transparancy INT DEFAULT 0, bg_uri VARCHAR ); ";
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL(createTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Every saved theme is lost here, and onCreate then recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS 'mythemes'");
        onCreate(db);
    }
}
