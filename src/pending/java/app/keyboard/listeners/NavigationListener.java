package app.keyboard.listeners;

import com.google.android.material.navigation.NavigationView;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

/**
 * Holds the main activity for navigation menu callbacks. It adds no methods of its own.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
