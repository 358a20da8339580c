package app.keyboard.listeners;

import android.util.Log;

import adsdk.LoadFailure;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ThemeSplashScreen;

import checks.KotlinChecksKt;

import interstitial.InterstitialLoadCallback;
import interstitial.InterstitialUnit;

/**
 * Load callback for the splash interstitial. Whether loading fails or succeeds, the splash screen
 * moves on through navigateNext.
 */
public final class SplashAdLoadCallback extends InterstitialLoadCallback {
    public final ThemeSplashScreen screen;

    public SplashAdLoadCallback(ThemeSplashScreen themeSplashScreen) {
        this.screen = themeSplashScreen;
    }

    @Override
    public final void onLoadFailed(LoadFailure loadFailure) {
        // On failure, the reference is cleared and the splash screen moves on without an ad.
        Log.e("AdsManager", android.support.v4.media.c_2.a("onAdFailedToLoad: ").append(loadFailure.message).toString());
        ThemeSplashScreen themeSplashScreen = this.screen;
        themeSplashScreen.interstitialAd = null;
        ThemeSplashScreen.navigateNext(themeSplashScreen);
    }

    @Override
    public final void onLoaded(Object obj) {
        InterstitialUnit loadedAd = (InterstitialUnit) obj;
        ThemeSplashScreen themeSplashScreen = this.screen;
        // The ad is stored on the screen before navigateNext runs, and the stored reference is the
        // one shown.
        themeSplashScreen.interstitialAd = loadedAd;
        ThemeSplashScreen.navigateNext(themeSplashScreen);
        InterstitialUnit storedAd = this.screen.interstitialAd;
        KotlinChecksKt.checkNotNull(storedAd);
        storedAd.show(this.screen);
        Log.d("AdsManager", "onAdLoaded:");
        loadedAd.setFullScreenCallback(new SplashAdCallback(this.screen));
    }
}
