package app.support;

import android.content.Context;
import android.util.Log;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import y3.j_2;

public final class AdFullScreenCallback extends j_2{
    public final Context context;

    public AdFullScreenCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void c() {
        Log.d("AdsManager", "onAdShowedFullScreenContent: ");
    }

    @Override
    public final void a() {
        // Clears the shared ad so an ad that was already shown is not reused.
        AdManager.interstitialAd = null;
        Log.d("abcd", "onAdDismissedFullScreenContent: ");
        MainActivity.Companion companion = MainActivity.Companion;
        // Reloads only while MainActivity.showInterstitial is set. Otherwise no ad is cached after
        // dismissal.
        if(MainActivity.showInterstitial){
            AdManager.loadAd(context);
        }

        Log.d("AdsManager", "onAdDismissedFullScreenContent: ");
    }

    @Override
    public final void b(y3.a_2 error) {
        // After a failed show the ad is dropped without a reload.
        AdManager.interstitialAd = null;
        Log.d("AdsManager", "onAdFailedToShowFullScreenContent: ");
    }
}
