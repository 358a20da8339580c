/*
 * Runs the main screen: a 3D navigation drawer, a bottom navigation bar with three tabs, and three
 * fragments that share one container and are switched by hiding and showing them rather than
 * replacing them. onCreate reads stored language values from the "Languages" preferences file and
 * starts an interstitial load when AdManager holds none. It then adds all three fragments hidden
 * and shows the one chosen by the "fragment_to_load" intent extra, or the theme fragment by
 * default. NavigationSwitchListener handles tab taps; when the static needsReload flag is set, it
 * first calls reload on every object in reloadables. A back press opens an exit dialog instead of
 * calling the superclass handler, showing an interstitial first when one is loaded.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ThemeFragment;
import app.fragment.ThemesFragment;
import app.fragment.WallpaperFragment;

import app.keyboard.listeners.DismissAndInitAdsListener;
import app.keyboard.listeners.ExitConfirmListener;
import app.keyboard.listeners.NavigationListener;

import app.reload.Reloadable;

import app.support.AdManager;

import app.theme.settings.AppIconAdapter;
import app.theme.settings.AppInfo;

import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.md.animatedbottomnavigationbarlib.ABottomNavigation;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivity extends AppCompatActivity {
    public AlertDialog dialog;
    public AlertDialog exitDialog;
    public SharedPreferences preferences;
    /**
     * Cleared after an interstitial is shown on a back press. Because it is static, all instances
     * of this activity share it.
     */
    public static boolean showInterstitial = true;
    public ABottomNavigation bottomNavigation;
    public Fragment currentFragment;
    public ThemesFragment settingFragment;
    public WallpaperFragment wallpaperFragment;
    public ThemeFragment themeFragment;
    public Advance3DDrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;
    /**
     * Public and static, so it can be set without an instance. It is only consumed on the next
     * bottom-tab tap, not when it is set.
     */
    public static boolean needsReload;
    public final String prefsName;
    public String languageCode;
    public String languageName;
    /**
     * The constructor default of 1 never survives onCreate: it is overwritten with the stored
     * value, or with 0 when none is stored.
     */
    public int checkedItem;
    /**
     * Reloaded by the tab listener in insertion order whenever needsReload is set.
     */
    public ArrayList<Reloadable> reloadables;

    public MainActivity() {
        prefsName = "Languages";
        languageCode = "";
        languageName = "";
        checkedItem = 1;
        this.reloadables = new ArrayList<>();
    }

    public final void showExitDialog() {
        // A new dialog and view are built on every call, overwriting the previous exitDialog
        // reference.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.exit_dialog, null);
        View moreAppsView = dialogView.findViewById(R.id.moreappsrecycler);
        Intrinsics.checkNotNullExpressionValue(moreAppsView, "findViewById(...)");
        RecyclerView moreAppsRecycler = (RecyclerView) moreAppsView;
        View cancelView = dialogView.findViewById(R.id.canceldialog);
        Intrinsics.checkNotNullExpressionValue(cancelView, "findViewById(...)");
        TextView cancel = (TextView) cancelView;
        View exitView = dialogView.findViewById(R.id.exitdialog);
        Intrinsics.checkNotNullExpressionValue(exitView, "findViewById(...)");
        TextView exit = (TextView) exitView;
        cancel.setOnClickListener(new DismissAndInitAdsListener(this));
        exit.setOnClickListener(new ExitConfirmListener(this));
        List apps = CollectionsKt.listOf(new AppInfo[]{
                new AppInfo("https://play.google.com/store/apps/details?id=com.dalmero.redrose.rosekeyboardtheme.redrosetheme", R.drawable.redrosethumbmoreapps),
                new AppInfo("https://play.google.com/store/apps/details?id=com.dalmero.blackkeyboard.blacktheme", R.drawable.blackthemethumbmoreapps),
                new AppInfo("https://play.google.com/store/apps/details?id=com.dalmero.pinkrose.pinkrosekeyboard.pinkrosetheme", R.drawable.pinkthumbmoreapps),
                new AppInfo("https://play.google.com/store/apps/details?id=com.dalmero.gifthemes.gifkeyboard.heartkeyboard", R.drawable.gifheartthumbmoreapps)
        });
        AppIconAdapter appAdapter = new AppIconAdapter(this, apps);
        // Two columns, so the four tiles form a 2 x 2 grid.
        moreAppsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        moreAppsRecycler.setAdapter(appAdapter);
        builder.setView(dialogView);
        this.exitDialog = builder.create();
        // Not cancelable, so a further back press or an outside touch does not dismiss it; only
        // the dialog's own views can.
        this.getExitDialog().setCancelable(false);
        final Window window = this.getExitDialog().getWindow();
        if (window != null) {
            // With a transparent window background, only the inflated layout's own drawing shows,
            // not the default dialog background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.getExitDialog().show();
    }

    @Override
    public final void onBackPressed() {
        // The interstitial is shown only when AdManager already holds a loaded one. In both
        // branches the exit dialog opens, and the superclass handler is never called.
        if (AdManager.interstitialAd != null) {
            AdManager.showInterstitial(this);
            this.showExitDialog();
            showInterstitial = false;
        } else {
            this.showExitDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar_main_activity);
        navigationView = findViewById(R.id.navigationView);
        // This file is separate from the "keyboardslang" file used by LanguageActivity.
        preferences = this.getSharedPreferences(prefsName, MODE_PRIVATE);
        Intrinsics.checkNotNull(preferences);
        this.languageName = String.valueOf(preferences.getString("languageName", ""));
        this.languageCode = String.valueOf(preferences.getString("languageCode", ""));
        this.checkedItem = preferences.getInt("checkedItem", 0);
        // Loads only when AdManager's shared interstitial is null, so returning to this screen
        // does not start a second load while one is held.
        if(AdManager.interstitialAd == null) {
            Log.d("abcd", "onCreate: main ");
            AdManager.loadInterstitial(this);
        }
        // Drawer toggle: tint the arrow icon white and sync it with the drawer state
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        Intrinsics.checkNotNull(drawerLayout);
        drawerLayout.addDrawerListener(toggle);
        DrawerArrowDrawable arrowDrawable = toggle.getDrawerArrowDrawable();
        int color = this.getResources().getColor(R.color.white);
        arrowDrawable.setColor(color);
        // The arrow position is 1 when the start drawer is open and 0 otherwise. syncState logs a
        // warning at most once per toggle when the navigation icon is not visible.
        toggle.syncState();
        // 3D drawer settings for the start gravity
        // Each of these calls fetches the settings object for the start gravity, creating it if
        // it is missing. After the first call they all share one object, so the values 0.9, 8.0
        // and 25.0 accumulate on it. The scale also clears the status bar background, the system
        // UI visibility, the scrim colour and the drawer elevation.
        drawerLayout.setViewScale(Gravity.START, 0.9F);
        drawerLayout.setViewElevation(Gravity.START, 8.0F);

        drawerLayout.setRadius(Gravity.START, 25.0F);

        drawerLayout.useCustomBehavior(Gravity.START);

        // Only the start side gets scale, elevation and radius values. The end side gets the
        // custom behavior without them.
        drawerLayout.useCustomBehavior(Gravity.END);
        Intrinsics.checkNotNull(navigationView);
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        // New fragment objects are created every time. On recreation they are swapped for the
        // restored ones below.
        this.themeFragment = new ThemeFragment();
        this.wallpaperFragment = new WallpaperFragment();
        this.settingFragment = new ThemesFragment();
        View viewById = findViewById(R.id.bottomNavigation);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.bottomNavigation = (ABottomNavigation) viewById;
        // On recreation the fragment manager has already restored the three fragments: the fields
        // take those over (hidden, like new ones) instead of adding a second set.
        if (savedInstanceState == null) {
            // Each call commits its own add-and-hide transaction, so all three fragments exist in
            // the container but none is visible until the show at the end of onCreate.
            this.showFragment(this.themeFragment);
            this.showFragment(this.wallpaperFragment);
            this.showFragment(this.settingFragment);
        } else {
            FragmentTransaction restoreTransaction = this.getSupportFragmentManager().beginTransaction();
            for (Fragment restored : this.getSupportFragmentManager().getFragments()) {
                if (restored instanceof ThemeFragment) this.themeFragment = (ThemeFragment) restored;
                if (restored instanceof WallpaperFragment) this.wallpaperFragment = (WallpaperFragment) restored;
                if (restored instanceof ThemesFragment) this.settingFragment = (ThemesFragment) restored;
                restoreTransaction.hide(restored);
            }
            restoreTransaction.commit();
        }

        Fragment fragment = this.themeFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeFragment");
        } else {
            this.currentFragment = fragment;
        }
        // Tab ids map 1 to themeFragment, 2 to wallpaperFragment and 3 to settingFragment,
        // matching the listener's switch.
        this.getBottomNavigation().show(1, true);
        this.getBottomNavigation().add(new ABottomNavigation.Model(1, R.drawable.ic_baseline_keyboard_24, "Themes"));
        this.getBottomNavigation().add(new ABottomNavigation.Model(2, R.drawable.wallpaper, "Wallpapers"));
        this.getBottomNavigation().add(new ABottomNavigation.Model(3, R.drawable.settings, "Settings"));
        this.getBottomNavigation().setOnClickMenuListener(new NavigationSwitchListener());
        // Only "Settings" and "Themes" change the starting tab. Any other value, or a missing
        // extra, leaves the theme fragment current and shows no redirect ad.
        String fragmentToLoad = this.getIntent().getStringExtra("fragment_to_load");
        if (Intrinsics.areEqual(fragmentToLoad, "Settings")) {
            getBottomNavigation().show(3, true);
            fragment = settingFragment;
            if (fragment == null) Intrinsics.throwUninitializedPropertyAccessException("settingFragment");
            this.currentFragment = fragment;
            AdManager.showAdOnRedirect(this);
        } else if (Intrinsics.areEqual(fragmentToLoad, "Themes")) {
            getBottomNavigation().show(1, true);
            fragment = this.themeFragment;
            if (fragment == null) Intrinsics.throwUninitializedPropertyAccessException("themeFragment");
            this.currentFragment = fragment;
            AdManager.showAdOnRedirect(this);
        }
        // This transaction is committed after the add transactions, and committed transactions run
        // in order, so the fragment it shows is already attached.
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragmentToShow = this.currentFragment;
        Intrinsics.checkNotNull(fragmentToShow);
        transaction.show(fragmentToShow);
        transaction.commit();
    }

    /**
     * Adds the fragment to flFragment and hides it in a single commit, so it is created but not
     * shown.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.flFragment, fragment);
        transaction.hide(fragment);
        transaction.commit();
    }

    /**
     * Returns exitDialog, or throws UninitializedPropertyAccessException when showExitDialog has
     * not built it yet.
     */
    public final AlertDialog getExitDialog() {
        AlertDialog result = this.exitDialog;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogexit");
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Throws the same way if it is called before onCreate assigns bottomNavigation.
     */
    public final ABottomNavigation getBottomNavigation() {
        ABottomNavigation result = this.bottomNavigation;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Returns dialog, or throws UninitializedPropertyAccessException naming "dialog" while it is
     * null.
     */
    public final AlertDialog getDialog() {
        AlertDialog result = this.dialog;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Kotlin Function1 callback for ABottomNavigation clicks. As an inner class it reads and
     * writes the activity's fields directly.
     */
    private final class NavigationSwitchListener extends Lambda implements Function1 {
        NavigationSwitchListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object item) {
            ABottomNavigation.Model model = (ABottomNavigation.Model) item;
            Intrinsics.checkNotNullParameter(model, "model");
            Fragment selected;
            // Ids outside 1 to 3 give null, which ends the call after the reload step.
            switch (model.getId()) {
                case 1:
                    selected =  themeFragment;
                    if (selected == null) Intrinsics.throwUninitializedPropertyAccessException("themeFragment");
                    break;
              case 2:
                selected = wallpaperFragment;
                if (selected == null) Intrinsics.throwUninitializedPropertyAccessException("wallpaperFragment");
                break;
                case 3:
                    selected = settingFragment;
                    if (selected == null) Intrinsics.throwUninitializedPropertyAccessException("settingFragment");
                    break;
                default:
                    selected = null;
                    break;
            }

            Log.d("ssdhgsdsdgsjdg", "onCreate: ");
            // The reload runs on every tap, even on the current tab or an unknown id, because it
            // comes before both early returns. The flag is cleared only after every reloadable has
            // run, so an exception in one leaves it set.
            if (MainActivity.needsReload) {
                Log.d("ssdhgsdsdgsjdg", "onCreate:true ");
                Iterator<Reloadable> iterator = MainActivity.this.reloadables.iterator();

                while (iterator.hasNext()) {
                    Reloadable reloadable = iterator.next();
                    reloadable.reload();
                }

                MainActivity.needsReload = false;
            }

            if (selected == null) return Unit.INSTANCE;
            // Tapping the tab that is already shown does nothing beyond the reload step.
            if (Intrinsics.areEqual(selected, MainActivity.this.currentFragment)) return Unit.INSTANCE;
            FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // For example, when the theme fragment is shown, tapping id 2 hides themeFragment,
            // shows wallpaperFragment and makes it currentFragment, so a second tap on 2 stops at
            // the equality check.
            Fragment previous = MainActivity.this.currentFragment;
            if (previous != null) transaction.hide(previous);

            // After onCreate all three fragments are normally added already, and this check keeps
            // a fragment from being added twice.
            if (!selected.isAdded()) transaction.add(R.id.flFragment, selected);
            transaction.show(selected);
            transaction.commit();
            MainActivity.this.currentFragment = selected;

            return Unit.INSTANCE;
        }
    }
}
