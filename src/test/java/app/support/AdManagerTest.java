package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The one interstitial AdManager holds. The ads stand-in loads at once on the main looper, and its show()
 * reports the ad shown and then dismissed, so a shown ad is one that AdFullScreenCallback has dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Test
    public void theMainScreenHoldsAnAdThatBackShowsAndADismissedAdIsReplacedUnlessBackHasShownOne() {
        AdManager.interstitialAd = null;
        MainActivity.showInterstitial = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        InterstitialAd first = AdManager.interstitialAd;
        assertNotNull(first);

        main.onBackPressed();
        assertNull(AdManager.interstitialAd);
        AlertDialog exit = main.getExitDialog();
        assertTrue(exit.isShowing());
        idle();
        InterstitialAd second = AdManager.interstitialAd;
        assertNotNull(second);
        assertNotSame(first, second);

        // once Back has shown an ad, a dismissed ad is not replaced ...
        AdManager.showInterstitial(main);
        idle();
        assertNull(AdManager.interstitialAd);
        // ... until the exit dialog is cancelled, which loads one when none is held
        exit.findViewById(R.id.canceldialog).performClick();
        assertFalse(exit.isShowing());
        idle();
        assertNotNull(AdManager.interstitialAd);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
