/*
 * Handles the result of loading the splash interstitial. On failure it logs the message, clears
 * interstitialAd and calls navigateNext. On success it stores the ad, calls navigateNext, attaches
 * SplashAdCallback and shows the ad over the splash screen. Both paths call navigateNext, so the
 * splash moves on whether or not an ad loads.
 */
package app.keyboard.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ThemeSplashScreen;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final ThemeSplashScreen screen;

    public SplashAdLoadCallback(ThemeSplashScreen themeSplashScreen) {
        this.screen = themeSplashScreen;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadFailure) {
        Log.e("AdsManager", new StringBuilder("onAdFailedToLoad: ").append(loadFailure.getMessage()).toString());
        ThemeSplashScreen themeSplashScreen = this.screen;
        themeSplashScreen.interstitialAd = null;
        // Static helper that takes the screen as its argument; the failure path goes on with no ad
        // stored.
        ThemeSplashScreen.navigateNext(themeSplashScreen);
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd loadedAd = obj;
        ThemeSplashScreen themeSplashScreen = this.screen;
        themeSplashScreen.interstitialAd = loadedAd;
        // navigateNext runs before the callback is attached and before show.
        ThemeSplashScreen.navigateNext(themeSplashScreen);
        // Read back from the field after navigateNext; checkNotNull throws if that call left it
        // null.
        InterstitialAd storedAd = this.screen.interstitialAd;
        Intrinsics.checkNotNull(storedAd);
        loadedAd.setFullScreenContentCallback(new SplashAdCallback(this.screen));
        storedAd.show(this.screen);
        Log.d("AdsManager", "onAdLoaded:");
    }
}
