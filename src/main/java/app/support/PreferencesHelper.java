/*
 * Reads and writes string values in the app's default shared preferences, using the constructor's
 * context on each access. It also parses the "emoji" entry as a JSON array.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class PreferencesHelper {
    public Context context;

    public final String getPreferenceString(String key) {
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this.context);
        String value = prefs.getString(key, "");
        // A missing key and a stored empty string both come back as the four-letter text "null",
        // never as null or "".
        return Intrinsics.areEqual(value,"") ? "null" : value;
    }

    public final JSONArray getEmojiArray() {
        try {
            SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this.context);
            // A missing entry parses as an empty array. Stored text that is not a JSON array makes
            // the method print the stack trace and return null.
            return new JSONArray(prefs.getString("emoji", "[]"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void putPreferenceString(String key, String data) {
        SharedPreferences sharedPrefs =  PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, data);
        // apply() returns at once and writes to disk in the background.
        editor.apply();
    }

    public PreferencesHelper(Context context) {
        this.context = context;
    }
}
