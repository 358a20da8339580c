/*
 * Tests MainActivity's three bottom tabs: themes, wallpapers and settings. Each stays added, and
 * only the current one is visible inside flFragment. Further tests cover the five page classes of
 * the Themes pager and the fragment_to_load extra choosing the starting tab. The static
 * needsReload flag must force a new pager adapter on the next tab tap. Recreation must not
 * duplicate the tab fragments, and the back-press exit dialog must show its list of links. setUp
 * starts the test API and clears the static ad and reload state before every test.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.fragment.ForYouFragment;
import app.fragment.GifsFragment;
import app.fragment.HotThemeFragment;
import app.fragment.Theme3dFragment;
import app.fragment.ThemeFragmentInner;
import app.support.AdManager;

import com.dalmero.redheartkeyboard.heartkeyboard.R;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AdManager.interstitialAd = null;
        MainActivity.needsReload = false;
    }

    @Test
    public void bottomNavigationSwitchesThemesWallpapersAndSettings() {
        MainActivity activity = launch(null);
        assertShown(activity, activity.themeFragment);
        ViewPager2 pager = activity.themeFragment.viewPager;
        List<Class<?>> lists = List.of(ThemeFragmentInner.class, Theme3dFragment.class, ForYouFragment.class,
                HotThemeFragment.class, GifsFragment.class);
        assertEquals(lists.size(), pager.getAdapter().getItemCount());
        for (int i = 0; i < lists.size(); i++) {
            pager.setCurrentItem(i, false);
            idle();
            // Each page is looked up by its "f" plus position tag once the pager has been moved
            // without animation and the looper idled, and it must be the class at that index.
            assertEquals(lists.get(i), activity.themeFragment.getChildFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        // tap() clicks the bottom navigation's child by index: 0 is themes, 1 is wallpapers and 2
        // is settings.
        tap(activity, 1);
        assertShown(activity, activity.wallpaperFragment);
        tap(activity, 2);
        assertShown(activity, activity.settingFragment);
        tap(activity, 0);
        assertShown(activity, activity.themeFragment);
    }

    @Test
    public void fragmentToLoadExtraChoosesTheTab() {
        MainActivity settings = launch("Settings");
        assertShown(settings, settings.settingFragment);
        MainActivity themes = launch("Themes");
        assertShown(themes, themes.themeFragment);
    }

    @Test
    public void aTabTapAfterACustomThemeIsSavedReloadsTheThemeLists() {
        MainActivity activity = launch(null);
        RecyclerView.Adapter<?> lists = activity.themeFragment.viewPager.getAdapter();
        tap(activity, 1);
        // A tab tap with needsReload false keeps the same pager adapter instance.
        assertSame(lists, activity.themeFragment.viewPager.getAdapter());
        MainActivity.needsReload = true;
        tap(activity, 0);
        // With needsReload set, the next tab tap replaces the adapter and clears the flag.
        assertNotSame(lists, activity.themeFragment.viewPager.getAdapter());
        assertFalse(MainActivity.needsReload);
    }

    @Test
    public void recreationKeepsOneSetOfTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.recreate();
        idle();
        MainActivity activity = controller.get();
        // Three fragments after recreation means the restored tabs are reused rather than new ones
        // being added beside them.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertShown(activity, activity.themeFragment);
        tap(activity, 2);
        assertShown(activity, activity.settingFragment);
    }

    @Test
    public void backOpensTheExitDialogWithItsMoreAppsLinks() {
        MainActivity activity = launch(null);
        activity.onBackPressed();
        AlertDialog dialog = activity.exitDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.canceldialog).performClick();
        assertFalse(dialog.isShowing());
        // Back shows the exit dialog instead of finishing, and cancel closes it while the activity
        // keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The field is read again after the second back so the dialog now showing is the one used;
        // idling lets its list lay out its rows.
        dialog = activity.exitDialog;
        idle();
        RecyclerView apps = dialog.findViewById(R.id.moreappsrecycler);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            apps.getChildAt(i).performClick();
            // Each row is clicked in order and the data string of the started intent is recorded;
            // the expected list fixes both the four targets and their order.
            opened.add(shadowOf(activity).getNextStartedActivity().getDataString());
        }
        String play = "https://play.google.com/store/apps/details?id=com.dalmero.";
        assertEquals(List.of(play + "redrose.rosekeyboardtheme.redrosetheme", play + "blackkeyboard.blacktheme",
                play + "pinkrose.pinkrosekeyboard.pinkrosetheme", play + "gifthemes.gifkeyboard.heartkeyboard"), opened);
        dialog.findViewById(R.id.exitdialog).performClick();
        // The exit button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static MainActivity launch(String fragmentToLoad) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (fragmentToLoad != null) {
            intent.putExtra("fragment_to_load", fragmentToLoad);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void tap(MainActivity activity, int item) {
        activity.getBottomNavigation().getChildAt(item).performClick();
        // Idling lets the fragment transaction triggered by the click commit before anything is
        // checked.
        idle();
    }

    private static void assertShown(MainActivity activity, Fragment shown) {
        Fragment[] tabs = {activity.themeFragment, activity.wallpaperFragment, activity.settingFragment};
        for (Fragment tab : tabs) {
            assertTrue(tab.isAdded());
            // Every tab must stay added and only the expected one may be visible; the message
            // names the tab that failed.
            assertEquals(tab.getClass().getSimpleName() + " shown", tab == shown, !tab.isHidden());
        }
        // The shown fragment's view must sit directly in flFragment.
        assertTrue(shown.getView().getParent() == activity.findViewById(R.id.flFragment));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
