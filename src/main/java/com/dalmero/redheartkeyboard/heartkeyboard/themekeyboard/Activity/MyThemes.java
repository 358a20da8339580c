/*
 * Shows the user's saved themes. onCreate binds the banner ad, the list, the progress bar and two
 * text views, opens a ThemesDatabase on this activity and wires the customize text to a
 * ThemeNavClickListener. It then posts a ThemeLoadRunnable that receives the whole activity. The
 * view fields are public and start null, and onCreate fills them before the runnable is posted.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.keyboard.listeners.ThemeNavClickListener;
import app.support.AdManager;
import app.support.Theme;
import app.support.ThemesDatabase;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.util.ArrayList;

import themeselector.ThemeAdapter;
import themeselector.ThemeLoadRunnable;

public final class MyThemes extends AppCompatActivity {
    /**
     * themeList and themeAdapter are not assigned in this class, so they stay null until code
     * holding the activity sets them.
     */
    public ProgressBar loadingProgressBar;
    public ArrayList<Theme> themeList;
    public ThemesDatabase themesDatabase;
    public RecyclerView themeRecyclerView;
    public TextView noThemesText;
    public TextView addCustomText;
    public ThemeAdapter themeAdapter;
    public FrameLayout adContainerView;
    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_themes);
        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container1);
        // The ad unit id is set before the view is added and loaded, because an AdView can load
        // only once its unit id is fixed.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_collapsable));
        adContainerView.addView(adView);
        AdManager.loadBanner(this, adView);
        this.noThemesText = (TextView) findViewById(R.id.tvnothemes);
        this.addCustomText = (TextView) findViewById(R.id.customize);
        this.themesDatabase = new ThemesDatabase(this);
        this.themeRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.addCustomText.setOnClickListener(new ThemeNavClickListener(this, 0));
        // Runs on the main looper LOAD_DELAY_MS ms later, so every view field above must already
        // be bound when ThemeLoadRunnable gets this activity.
        new Handler(Looper.getMainLooper()).postDelayed(new ThemeLoadRunnable(this, 1), LOAD_DELAY_MS);
    }

    /**
     * A delay of 1000 ms runs the load one second after the post, on the main thread.
     */
    public static final int LOAD_DELAY_MS = 1000;
}
