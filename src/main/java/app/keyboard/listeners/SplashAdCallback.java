package app.keyboard.listeners;

import adsdk.AdFailure;
import adsdk.FullScreenCallback;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ThemeSplashScreen;

/**
 * Releases the splash screen's interstitial once the ad is dismissed or fails to show. Showing it
 * needs no action.
 */
public final class SplashAdCallback extends FullScreenCallback {
    public final ThemeSplashScreen screen;

    public SplashAdCallback(ThemeSplashScreen themeSplashScreen) {
        this.screen = themeSplashScreen;
    }

    @Override
    public final void onAdDismissed() {
        this.screen.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShow(AdFailure adFailure) {
        this.screen.interstitialAd = null;
    }

    @Override
    public final void onAdShown() {
    }
}
