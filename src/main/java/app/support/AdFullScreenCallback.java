/*
 * Handles full-screen ad events from the Google Mobile Ads SDK. It logs each event and clears the
 * shared static AdManager.interstitialAd slot once the ad is dismissed or fails to show.
 */
package app.support;

import android.content.Context;
import android.util.Log;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final Context context;

    public AdFullScreenCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AdsManager", "onAdShowedFullScreenContent: ");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.interstitialAd = null;
        Log.d("abcd", "onAdDismissedFullScreenContent: ");
        // A new load with the stored context starts only after a dismissal, and only while
        // MainActivity.showInterstitial is true. A failure to show clears the slot but loads
        // nothing.
        if(MainActivity.showInterstitial){
            AdManager.loadAd(context);
        }

        Log.d("AdsManager", "onAdDismissedFullScreenContent: ");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AdManager.interstitialAd = null;
        Log.d("AdsManager", "onAdFailedToShowFullScreenContent: ");
    }
}
