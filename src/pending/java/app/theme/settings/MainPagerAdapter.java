package app.theme.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        // Always five pages.
        return 5;
    }

    @Override
    public final Fragment createFragment(int pos) {
        // Every position gets a fresh Fragment_theme, whatever pos is.
        return new Fragment_theme();
    }
}
