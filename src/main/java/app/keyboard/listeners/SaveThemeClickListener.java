/*
 * Saves the theme built up in CreateMyOwnTheme's shared preferences as a new row of the mythemes
 * table, then moves to the MyThemes screen. It reads seven values, logs preference values under
 * one debug tag, and inserts the row through the activity's SQLiteOpenHelper. It then shows a
 * toast, starts MyThemes, finishes the editor and sets MainActivity.needsReload. An absent key
 * reads as 0, or as an empty string for bg_uri.
 */
package app.keyboard.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MyThemes;

import kotlin.jvm.internal.Intrinsics;

public final class SaveThemeClickListener implements View.OnClickListener{

    public final CreateMyOwnTheme activity;
    public SaveThemeClickListener(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;
    }


    @Override
    public final void onClick(View v)
    {
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
        SharedPreferences sharedPreferences = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        // bg_color, theme_bg and bg_uri are the keys BackgroundColorPickerCallback writes. A color
        // pick leaves theme_bg at 0 and bg_uri empty, and those values are saved here.
        int bgColor = sharedPreferences.getInt("bg_color", 0);
        SharedPreferences sharedPreferences2 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences2);
        int themeBg = sharedPreferences2.getInt("theme_bg", 0);
        SharedPreferences sharedPreferences3 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences3);
        // Reads custom_text_color, which TextColorPickerCallback writes, and stores it in the
        // text_color column below.
        int textColor = sharedPreferences3.getInt("custom_text_color", 0);
        SharedPreferences sharedPreferences4 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences4);
        // Reads custom_key_bg, which KeyBackgroundItemClickListener writes, and stores it in the
        // key_bg column.
        int keyBg = sharedPreferences4.getInt("custom_key_bg", 0);
        SharedPreferences sharedPreferences5 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences5);
        // theme_pos and dark_bg_transparancy are copied as they are stored. Absent keys give 0.
        int themePos = sharedPreferences5.getInt("theme_pos", 0);
        SharedPreferences sharedPreferences6 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences6);
        int darkBgTransparancy = sharedPreferences6.getInt("dark_bg_transparancy", 0);
        SharedPreferences sharedPreferences7 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences7);
        String bgUri = sharedPreferences7.getString("bg_uri", "");
        // getString returns null only if null was stored under bg_uri. This check turns that case
        // into a NullPointerException before any row is written.
        Intrinsics.checkNotNull(bgUri);
        // Each log line below reads its key from the preferences again instead of using the locals
        // above, so these reads do not affect the saved row.
        StringBuilder sb = new StringBuilder();
        sb.append("initialize_demo_keyboard:setBg_color ");
        SharedPreferences sharedPreferences8 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences8);
        sb.append(sharedPreferences8.getInt("bg_color", 0));
        Log.d("djskdsdhskds", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("initialize_demo_keyboard:setTheme_bg ");
        SharedPreferences sharedPreferences9 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences9);
        sb2.append(sharedPreferences9.getInt("theme_bg", 0));
        Log.d("djskdsdhskds", sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("initialize_demo_keyboard:setText_color ");
        SharedPreferences sharedPreferences10 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences10);
        sb3.append(sharedPreferences10.getInt("text_color", 0));
        Log.d("djskdsdhskds", sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("initialize_demo_keyboard:setKey_bg ");
        SharedPreferences sharedPreferences11 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences11);
        sb4.append(sharedPreferences11.getInt("key_bg", 0));
        Log.d("djskdsdhskds", sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("initialize_demo_keyboard:setTheme_pos ");
        SharedPreferences sharedPreferences12 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences12);
        sb5.append(sharedPreferences12.getInt("theme_pos", 0));
        Log.d("djskdsdhskds", sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("initialize_demo_keyboard:setDark_bg_transparancy ");
        SharedPreferences sharedPreferences13 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences13);
        sb6.append(sharedPreferences13.getInt("dark_bg_transparancy", 0));
        Log.d("djskdsdhskds", sb6.toString());
        StringBuilder sb7 = new StringBuilder();
        sb7.append("initialize_demo_keyboard:setBg_uri ");
        SharedPreferences sharedPreferences14 = createMyOwnTheme.prefs;
        Intrinsics.checkNotNull(sharedPreferences14);
        sb7.append(sharedPreferences14.getString("bg_uri", ""));
        Log.d("djskdsdhskds", sb7.toString());
        SQLiteOpenHelper helper = createMyOwnTheme.themesDatabase;
        Intrinsics.checkNotNull(helper);
        // getWritableDatabase may create or upgrade the database on first use, so it can block or
        // throw SQLiteException.
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("bg_color", Integer.valueOf(bgColor));
        contentValues.put("theme_bg", Integer.valueOf(themeBg));
        contentValues.put("text_color", Integer.valueOf(textColor));
        contentValues.put("key_bg", Integer.valueOf(keyBg));
        contentValues.put("theme_pos", Integer.valueOf(themePos));
        contentValues.put("dark_bg_transparancy", Integer.valueOf(darkBgTransparancy));
        contentValues.put("bg_uri", bgUri);
        // Each click inserts a new row, and nothing here looks for an equal theme, so saving twice
        // stores two rows. insert returns the row id, or -1 on failure, and the result is not
        // read, so the toast and navigation follow in both cases.
        writableDatabase.insert("mythemes", null, contentValues);
        Toast.makeText(createMyOwnTheme, "Your Custom Themed Saved in My Themes", Toast.LENGTH_SHORT).show();
        createMyOwnTheme.startActivity(new Intent(createMyOwnTheme, MyThemes.class));
        // finish drops the editor from the back stack, so Back from MyThemes does not return to
        // it.
        createMyOwnTheme.finish();
        // finish only schedules destruction, so this assignment still runs after it.
        MainActivity.needsReload = true;
    }



}
