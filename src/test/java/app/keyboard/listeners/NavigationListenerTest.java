/*
 * Exercises items of MainActivity's navigation drawer by running them through navigationView's
 * menu: the rating dialog, the app-language list and the in-app review. openRating() and
 * openLanguages() open a dialog and run the main looper. choose() clicks a list row as a tap
 * would, and assertFace() checks the emoji's drawable resource and the label text. setUp() creates
 * a new activity for each test after startApi(), with no interstitial held.
 */
package app.keyboard.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.support.AdManager;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import support.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class NavigationListenerTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        AdManager.interstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingDialogShowsTheRatingsFaceAndSendsFeedbackByMail() {
        AlertDialog dialog = openRating();
        RatingBar bar = dialog.findViewById(R.id.ratingbar);
        // A rating of 2 falls in the "Bad" band.
        bar.setRating(2f);
        assertFace(dialog, R.drawable.bad, "Bad");
        // Below five stars, submit sends feedback by mail through a chooser, and the subject ends
        // with the rating printed as a float, "2.0".
        dialog.findViewById(R.id.submitrating).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Feedback Rating : 2.0"));
        // Close dismisses the dialog without submitting.
        dialog.findViewById(R.id.closerating).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachRatingBandHasItsFaceAndOnlyFiveStarsOpenTheStorePage() {
        AlertDialog dialog = openRating();
        RatingBar bar = dialog.findViewById(R.id.ratingbar);
        // Together with 2 → Bad above, these cover the bands: 1 Terrible, 3 Ok, 4 Good, 4.5 Great.
        float[] ratings = {1f, 3f, 4f, 4.5f};
        int[] faces = {R.drawable.terribleemoji, R.drawable.oky, R.drawable.good, R.drawable.great5};
        String[] labels = {"Terrible", "Ok", "Good", "Great"};
        for (int i = 0; i < ratings.length; i++) {
            bar.setRating(ratings[i]);
            assertFace(dialog, faces[i], labels[i]);
        }
        // Submitting at 4.5 still sends mail; only at 5 does submit open the app's store page for
        // its package name.
        dialog.findViewById(R.id.submitrating).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        bar.setRating(5f);
        dialog.findViewById(R.id.submitrating).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void choosingAnAppLanguageSavesAndAppliesIt() {
        AlertDialog dialog = openLanguages();
        // Row 23 is français, with code "fr".
        choose(dialog, 23);
        // Confirming saves the name, code and row in "Languages", sets the locale on the base
        // context, then finishes the activity and starts MainActivity again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences saved = activity.getSharedPreferences("Languages", Context.MODE_PRIVATE);
        assertEquals("français", saved.getString("languageName", null));
        assertEquals("fr", saved.getString("languageCode", null));
        assertEquals(23, saved.getInt("checkedItem", -1));
        assertEquals(new Locale("fr"), activity.getBaseContext().getResources().getConfiguration().locale);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyListedLanguageIsTheOneStoredWithItsOwnCode() {
        AlertDialog dialog = openLanguages();
        ListView list = dialog.getListView();
        // Every row is checked: the stored name must be the row's own text and the stored row must
        // be its index.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            choose(dialog, i);
            assertEquals(list.getAdapter().getItem(i).toString(), activity.languageName);
            assertEquals(i, activity.checkedItem);
        }
        int[] positions = {17, 18, 19, 32, 14};
        // Most codes are lower-case language codes, but row 14 stores "TW". Because row 14 is
        // chosen last, confirming sets the locale to zh_TW.
        String[] codes = {"da", "nl", "et", "is", "TW"};
        for (int i = 0; i < positions.length; i++) {
            choose(dialog, positions[i]);
            assertEquals(activity.languageName, codes[i], activity.languageCode);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new Locale("zh", "TW"), activity.getBaseContext().getResources().getConfiguration().locale);
    }

    @Test
    public void reviewItemAsksPlayForTheReviewFlowAndTakesItsAnswer() throws Exception {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_review, 0);
        // No Play Store here: the request's answer is a ReviewException, which the listener logs.
        AppTestSupport.waitUntil(() -> ShadowLog.getLogsForTag("Error: ").stream()
                .anyMatch(log -> log.msg.contains("ReviewException")));
    }

    private AlertDialog openRating() {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The rating dialog is the one the activity keeps and returns from getDialog().
        assertTrue(activity.getDialog().isShowing());
        return activity.getDialog();
    }

    private AlertDialog openLanguages() {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_language, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the menu action has run, the dialog shown most recently is the language list.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        // A null view is enough; the list still calls its item-click listener for that row, with
        // that row's id.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    private static void assertFace(AlertDialog dialog, int face, String label) {
        ImageView emoji = dialog.findViewById(R.id.ratingemoji);
        // getCreatedFromResId gives the resource the emoji background was loaded from, so each
        // face is checked by its drawable id.
        assertEquals(face, shadowOf(emoji.getBackground()).getCreatedFromResId());
        assertEquals(label, ((TextView) dialog.findViewById(R.id.ratinglabel)).getText().toString());
    }
}
