/*
 * Supplies the five pages of a ViewPager2 theme screen, creating each page's fragment only when
 * the pager asks for that position. FragmentStateAdapter keeps the fragments through the given
 * manager and lifecycle, and saves their state as pages leave the screen.
 */
package app.theme.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.ForYouFragment;
import app.fragment.GifsFragment;
import app.fragment.HotThemeFragment;
import app.fragment.Theme3dFragment;
import app.fragment.ThemeFragmentInner;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return 5;
    }

    @Override
    public final Fragment createFragment(int pos) {
        // Every position gets a fresh theme list of its own.
        switch (pos) {
            case 0:
                return new ThemeFragmentInner();
            case 1:
                return new Theme3dFragment();
            case 2:
                return new ForYouFragment();
            case 3:
                return new HotThemeFragment();
            // Position 4, and any position outside 0 to 3, falls through to the GIF page.
            default:
                return new GifsFragment();
        }
    }
}
