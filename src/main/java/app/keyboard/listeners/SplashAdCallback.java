/*
 * Full-screen callbacks for the splash screen's interstitial ad. When the ad is dismissed or fails
 * to show, the screen's interstitialAd field is set to null; showing it does nothing.
 */
package app.keyboard.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ThemeSplashScreen;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final ThemeSplashScreen screen;

    public SplashAdCallback(ThemeSplashScreen themeSplashScreen) {
        this.screen = themeSplashScreen;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.screen.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adFailure) {
        this.screen.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
