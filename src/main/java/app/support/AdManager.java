/*
 * Loads and shows one shared interstitial ad kept in a static field, and loads banners. loadAd
 * requests the ad asynchronously, using the ad unit id from string resources. The callback then
 * stores the ad and attaches a full-screen callback, or clears the field if loading failed. Each
 * show method ends in showAd, so nothing appears until a load has succeeded.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the app's one interstitial between screens. A load keeps the ad here with an
 * AdFullScreenCallback, which clears it again once it has been shown.
 */
public final class AdManager {
    /**
     * The held interstitial, or null while none is loaded.
     */
    public static InterstitialAd interstitialAd;

    private AdManager() {
    }

    public static void loadInterstitial(Activity activity) {
        loadAd(activity);
    }

    public static void loadAd(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The field keeps its earlier value until one of the two callbacks runs on completion.
        InterstitialAd.load(context, context.getResources().getString(R.string.admob_interstitial_ad_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The load's context is handed on to the full-screen callback.
                        ad.setFullScreenContentCallback(new AdFullScreenCallback(context));
                        Log.d("AdsManager", "onAdLoaded:");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Clearing the field on failure turns later show calls into no-ops.
                        interstitialAd = null;
                        Log.e("AdsManager", "onAdFailedToLoad: " + error.getMessage());
                    }
                });
    }

    public static void showInterstitial(Activity activity) {
        showAd(activity);
    }

    public static void showAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    public static void showAdOnRedirect(Activity activity) {
        showAd(activity);
    }

    public static void loadBanner(Activity activity, AdView adView) {
        // The banner size is set before its own request is sent.
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
