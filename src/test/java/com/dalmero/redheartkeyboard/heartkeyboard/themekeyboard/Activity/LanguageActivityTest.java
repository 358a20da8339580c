/*
 * Covers the language chooser's two lists. A tap on an available language moves it to the chosen
 * list and the reverse. The linetv view is visible only while the chosen list has entries. Both
 * lists are saved as JSON string arrays under firstList and secondList in the "keyboardslang"
 * preferences, and a new activity must show them as they were left. The helpers scroll to each
 * position and idle the main looper so that off-screen rows are bound before they are read.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void aTapMovesALanguageBetweenTheAvailableAndTheChosenListAndBothAreSaved() {
        LanguageActivity screen = start();
        List<String> available = shown(screen, R.id.firstRecyclerView);
        // 43 available plus English chosen makes 44 languages, the count the second test moves
        // across.
        assertEquals(43, available.size());
        assertEquals("Akan", available.get(0));
        assertEquals(List.of("English"), shown(screen, R.id.secondRecyclerView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linetv).getVisibility());

        tap(screen, R.id.secondRecyclerView, "English");
        assertEquals(List.of(), shown(screen, R.id.secondRecyclerView));
        // A language removed from the chosen list is appended to the end of the available list,
        // not put back in order.
        assertEquals("English", last(shown(screen, R.id.firstRecyclerView)));
        assertEquals(View.GONE, screen.findViewById(R.id.linetv).getVisibility());

        tap(screen, R.id.firstRecyclerView, "Hindi");
        assertEquals(List.of("Hindi"), shown(screen, R.id.secondRecyclerView));
        assertFalse(shown(screen, R.id.firstRecyclerView).contains("Hindi"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linetv).getVisibility());

        // The saved first list must match what is shown, order included.
        assertEquals(shown(screen, R.id.firstRecyclerView), saved("firstList"));
        assertEquals(List.of("Hindi"), saved("secondList"));
    }

    /** English is not shown twice once moved; an empty available list stays empty. */
    @Test
    public void savedListsComeBackAsTheyWereLeft() {
        tap(start(), R.id.secondRecyclerView, "English");
        LanguageActivity screen = start();
        assertEquals(List.of(), shown(screen, R.id.secondRecyclerView));
        assertEquals(1, Collections.frequency(shown(screen, R.id.firstRecyclerView), "English"));

        RecyclerView available = screen.findViewById(R.id.firstRecyclerView);
        // Tapping row 0 forty-four times empties the available list, since each tap removes that
        // row and the next one moves up.
        for (int i = 0; i < 44; i++) {
            row(available, 0).performClick();
        }
        screen = start();
        assertEquals(List.of(), shown(screen, R.id.firstRecyclerView));
        List<String> chosen = shown(screen, R.id.secondRecyclerView);
        // All 44 languages end up chosen, and English is not added a second time as a default.
        assertEquals(44, chosen.size());
        assertEquals(1, Collections.frequency(chosen, "English"));
        assertTrue(chosen.contains("Vietnamese"));
    }

    private static LanguageActivity start() {
        return Robolectric.buildActivity(LanguageActivity.class).setup().get();
    }

    /** Every row of the list, scrolled through as a user would. */
    private static List<String> shown(LanguageActivity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        settle();
        List<String> names = new ArrayList<>();
        // The loop runs to the adapter's item count, not the visible child count, so each row is
        // scrolled into view by row() before its text is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.languageTextView)).getText().toString());
        }
        return names;
    }

    private static void tap(LanguageActivity screen, int listId, String language) {
        RecyclerView list = screen.findViewById(listId);
        // The language must be in the list: indexOf would give -1, for which no view holder
        // exists.
        row(list, shown(screen, listId).indexOf(language)).performClick();
        settle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        // After scrolling and idling, the holder for that position is bound; an out-of-range
        // position yields null and the call throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> saved(String key) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("keyboardslang", 0);
        // Each list is stored as a JSON array of strings and parsed back with Gson.
        return List.of(new Gson().fromJson(prefs.getString(key, null), String[].class));
    }

    private static String last(List<String> names) {
        return names.get(names.size() - 1);
    }

    private static void settle() {
        // Fifty milliseconds of main-looper time lets the posted adapter updates and layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
