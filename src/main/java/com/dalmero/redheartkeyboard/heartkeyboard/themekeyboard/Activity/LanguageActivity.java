/*
 * Lets the user move keyboard language names between two lists and keeps both lists as Gson JSON
 * in the SharedPreferences file "keyboardslang", under the keys "firstList" and "secondList".
 * onCreate sets up a banner ad, loads or seeds both lists, and then builds one adapter per list;
 * each adapter's item callback calls the static toggleLanguage. toggleLanguage moves the tapped
 * name to the other list, rewrites both keys, shows or hides lineTextView depending on whether the
 * second list has entries, and refreshes both adapters. The fields are shared between onCreate and
 * toggleLanguage, so the adapters and lineTextView have to be set before any toggle runs.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AdManager;

import app.theme.settings.SelectedLanguageAdapter;
import app.theme.settings.LanguageIconAdapter;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.keyboard.listeners.StringListTypeToken;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageActivity extends AppCompatActivity {
    /**
     * Holds the languages shown by firstListAdapter. When a saved list exists, onCreate replaces
     * this object with it. On a first run the defaults are added to the list created in the
     * constructor.
     */
    public ArrayList<String> firstList;
    /**
     * The constructor value is always replaced in onCreate, either by the parsed JSON or by a
     * fresh empty list.
     */
    public ArrayList<String> secondList;
    public LanguageIconAdapter firstListAdapter;
    public SelectedLanguageAdapter secondListAdapter;
    /**
     * Hidden while the second list is empty. onCreate sets it once at start, and toggleLanguage
     * switches it after every move.
     */
    public TextView lineTextView;
    public FrameLayout adContainerView;
    public AdView adView;

    public LanguageActivity() {
        firstList = new ArrayList<>();
        secondList = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_language);
        // The banner is created in code and placed in the layout's container before
        // AdManager.loadBanner is asked to fill it. The unit id comes from the
        // admob_banner_collapsable string resource.
        View adContainer = this.findViewById(R.id.ad_view_container1);
        Intrinsics.checkNotNullExpressionValue(adContainer, "findViewById(...)");
        this.adContainerView = (FrameLayout) adContainer;
        this.adView = new AdView(this);
        adView.setAdUnitId(this.getResources().getString(R.string.admob_banner_collapsable));
        FrameLayout frameLayout = this.adContainerView;
        if (frameLayout != null) {
            frameLayout.addView(this.adView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        AdView bannerView = this.adView;
        if (bannerView == null) {
            Intrinsics.checkNotNull(bannerView);
        }
        AdManager.loadBanner(this, bannerView);

        View firstListView = findViewById(R.id.firstRecyclerView);
        Intrinsics.checkNotNullExpressionValue(firstListView, "findViewById(...)");
        RecyclerView firstRecyclerView = (RecyclerView) firstListView;
        View secondListView = findViewById(R.id.secondRecyclerView);
        Intrinsics.checkNotNullExpressionValue(secondListView, "findViewById(...)");
        RecyclerView secondRecyclerView = (RecyclerView) secondListView;

        lineTextView = findViewById(R.id.linetv);

        // Load saved languages or create default lists
        SharedPreferences preferences = getSharedPreferences("keyboardslang", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // getString returns null when the key was never written, and Gson turns a null string into
        // a null result, which is why the empty-list fallback below is needed.
        String json = preferences.getString("secondList", null);
        // The Type object from StringListTypeToken tells Gson which collection type to build from
        // the JSON.
        Type type = new StringListTypeToken().getType();

        secondList = gson.fromJson(json, type);
        if (secondList == null) {
            secondList = new ArrayList<>();
        }
        Log.d("dsjdshkdksjhd", "onCreate: " + loadFirstList());
        // "English" starts in the second list unless it has been moved to the first list. It is
        // only written to preferences at the next toggle.
        if (!secondList.contains("English") && !loadFirstList().contains("English")) {
            Log.d("sjdsdhskdjhs", "onCreate: hello");
            // The defaults below never include "English", so on a first run it cannot end up in
            // both lists.
            secondList.add("English");
        }
        // loadFirstList reads preferences again on every call, so the list is parsed up to three
        // times here. The 43 defaults are built only when no list has been saved yet; a saved
        // empty list (every entry moved out) stays empty.
        if (preferences.contains("firstList")) {
            Log.d("sjdhksdhskd", "onCreate: if");
            firstList = loadFirstList();
        } else {
            firstList.add("Akan");
            firstList.add("Albanian");
            firstList.add("Amharic");
            firstList.add("Arabic");
            firstList.add("Armenian");
            firstList.add("Azeri");
            firstList.add("Bengali");
            firstList.add("Chinese");
            firstList.add("Coptic");
            firstList.add("Croatian");
            firstList.add("Czech");
            firstList.add("Danish");
            firstList.add("Dhivehi");
            firstList.add("Dutch");
            firstList.add("Esperanto");
            firstList.add("Estonian");
            firstList.add("Farsi");
            firstList.add("Finnish");
            firstList.add("Georgian");
            firstList.add("German");
            firstList.add("Greek");
            firstList.add("Gujrati");
            firstList.add("Hausa");
            firstList.add("Hebrew");
            firstList.add("Hindi");
            firstList.add("Hungarian");
            firstList.add("Icelandic");
            firstList.add("Igbo");
            firstList.add("Italian");
            firstList.add("Japan");
            firstList.add("Javanese");
            firstList.add("Kazakh");
            firstList.add("Khmer");
            firstList.add("Korean");
            firstList.add("Lao");
            firstList.add("Malay");
            firstList.add("Marathi");
            firstList.add("Mongolian");
            firstList.add("Nepali");
            firstList.add("Spanish");
            firstList.add("Tamil");
            firstList.add("Turkish");
            firstList.add("Vietnamese");
            // Saving the defaults at once makes the next onCreate take the saved-list branch, so
            // later moves are not undone by reseeding.
            SharedPreferences.Editor editor = getSharedPreferences("keyboardslang", Context.MODE_PRIVATE).edit();
            editor.putString("firstList", new Gson().toJson(firstList));
            editor.apply();
        }
        // The callback's second argument is ignored. toggleLanguage works out a name's current
        // list by membership, so both adapters can share the same handler. Returning Unit.INSTANCE
        // satisfies the Kotlin function type the adapter expects.
        firstListAdapter = new LanguageIconAdapter(firstList,(item, imageView)-> {
            toggleLanguage(LanguageActivity.this,item);
            return Unit.INSTANCE;
        });

        secondListAdapter = new SelectedLanguageAdapter(secondList,(item, imageView)-> {
            toggleLanguage(LanguageActivity.this,item);
            return Unit.INSTANCE;
        });

        // This covers only the loaded state. For example, the second list is empty only when the
        // saved second list is [] and "English" is already in the first list, because otherwise
        // "English" was just added.
        if (secondList.isEmpty()) {
            Intrinsics.checkNotNull(lineTextView);
            lineTextView.setVisibility(View.GONE);
        }

        // Set layout manager and adapter to first RecyclerView
        firstRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguageIconAdapter languageIconAdapter = this.firstListAdapter;
        if (languageIconAdapter != null) {
            firstRecyclerView.setAdapter(languageIconAdapter);

            // Set layout manager and adapter to second RecyclerView
            secondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            SelectedLanguageAdapter languageAdapter = this.secondListAdapter;
            if (languageAdapter != null) {
                secondRecyclerView.setAdapter(languageAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("secondListAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firstListAdapter");
            throw null;
        }
    }

    // Method to load the saved first list from SharedPreferences
    public final ArrayList<String> loadFirstList() {
        // Each call builds a new list from the stored JSON, separate from the firstList field. A
        // missing key or the JSON text "null" yields an empty list.
        SharedPreferences preferences = getSharedPreferences("keyboardslang", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("firstList", null);
        Type type = new LanguageListType().getType();
        ArrayList<String> firstList = gson.fromJson(json, type);
        return firstList != null ? firstList : new ArrayList<>();
    }

    // Handle language selection or deselection
    public static final void toggleLanguage(LanguageActivity activity, String language) {
        // Membership decides the direction. A name in the first list moves to the second, and one
        // in the second moves back. A name in neither list moves nothing but still triggers the
        // save and refresh below. remove drops only the first match, so one copy of a duplicated
        // name would stay behind.
        if (activity.firstList.contains(language)) {
            // If the language is in the first list, move it to the second list
            activity.firstList.remove(language);
            // Appended at the end, so the second list keeps the order in which names were chosen.
            activity.secondList.add(language);

            if (!activity.secondList.isEmpty()) {
                Log.d("sjdsdjskldsldj","onItemClicked: else 1");
                Intrinsics.checkNotNull(activity.lineTextView);
                activity.lineTextView.setVisibility(View.VISIBLE);
            } else {
                Log.d("sjdsdjskldsldj","onItemClicked: if 1 ");
                Intrinsics.checkNotNull(activity.lineTextView);
                activity.lineTextView.setVisibility(View.GONE);
            }

        } else if (activity.secondList.contains(language)) {
            // If the language is in the second list, move it back to the first list
            activity.secondList.remove(language);
            // Also appended at the end. With the 43 defaults, moving "Akan" out and back leaves it
            // as entry 43, after "Vietnamese", instead of first.
            activity.firstList.add(language);

            if (!activity.secondList.isEmpty()) {
                Log.d("sjdsdjskldsldj","onItemClicked: else ");
                Intrinsics.checkNotNull(activity.lineTextView);
                activity.lineTextView.setVisibility(View.VISIBLE);
            } else {
                Log.d("sjdsdjskldsldj","onItemClicked: if");
                Intrinsics.checkNotNull(activity.lineTextView);
                activity.lineTextView.setVisibility(View.GONE);
            }
        }

        // Save the updated lists
        SharedPreferences.Editor firstListEditor = activity.getSharedPreferences("keyboardslang", Context.MODE_PRIVATE).edit();
        // Both keys are rewritten on every call, even when nothing moved. apply updates the
        // in-memory preferences at once and writes to disk in the background.
        firstListEditor.putString("firstList", new Gson().toJson(activity.firstList));
        firstListEditor.apply();

        SharedPreferences.Editor secondListEditor = activity.getSharedPreferences("keyboardslang", Context.MODE_PRIVATE).edit();
        secondListEditor.putString("secondList", new Gson().toJson(activity.secondList));
        secondListEditor.apply();

        // Update the adapters
        LanguageIconAdapter languageIconAdapter = activity.firstListAdapter;
        if (languageIconAdapter != null) {
            // Every row is rebound, because one move changes positions in both lists.
            languageIconAdapter.notifyDataSetChanged();

            SelectedLanguageAdapter languageAdapter = activity.secondListAdapter;
            if (languageAdapter != null) {
                languageAdapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("secondListAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firstListAdapter");
            throw null;
        }
    }
}
