package app.keyboard.listeners;

import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import app.support.AdManager;

public final class DismissAndInitAdsListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.getExitDialog().dismiss();
        MainActivity.showInterstitial = true;
        // A load is requested only when AdManager.interstitialAd is null, so a held ad is not
        // loaded again. The showInterstitial flag is set either way.
        if (AdManager.interstitialAd == null) {
            AdManager.loadAd(activity);
        }
    }
    public DismissAndInitAdsListener(MainActivity activity) {
        this.activity = activity;
    }

}
