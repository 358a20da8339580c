/*
 * Ends the app's task stack when a view is clicked, logging the current interstitial ad reference
 * first.
 */
package app.keyboard.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import app.support.AdManager;

public final class ExitConfirmListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        Log.d("sjdsdhsjdhksd", "ExitDialog: " + AdManager.interstitialAd);
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        activity.finishAffinity();
    }
}
