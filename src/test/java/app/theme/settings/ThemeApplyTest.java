/*
 * Drives the Themes tab of MainActivity end to end. It starts the test API, switches the pager to
 * a page, polls until that page's list has bound a row, taps it and works the dialog that opens.
 * assertApplied then polls the "photo_keyboard" preferences until all nine image keys exist and
 * decodes each Base64 image to check its width. It also checks the theme URL, font colours, key
 * icon and gif flag, and requires that the first recorded activity start is the preview with the
 * right extras and that none follows. AdManager and MainActivity keep static state, so @Before
 * resets it for every test.
 */
package app.theme.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.startApi;
import static support.AppTestSupport.waitUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.support.AdManager;

import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig;
import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Other.ResponseItem;

/** Tapping a theme in a list opens its dialog; apply stores its assets in "photo_keyboard" and opens the preview. */
@RunWith(RobolectricTestRunner.class)
public class ThemeApplyTest {
    /**
     * Expected background URL of each applied theme; assertApplied compares it with both the
     * stored themeapi value and the preview's ThemevaluePreview extra.
     */
    private static final String BG = BuildConfig.BASE_URL + "images/bg_red.png";
    /**
     * Expected thumbnail URL, checked only against the preview's smallpreviewicon extra.
     */
    private static final String THUMB = BuildConfig.BASE_URL + "images/thumb_red.png";

    @Before
    public void noAdHeldYet() {
        // Both fields are static, so each test starts with no ad held and with interstitials
        // allowed.
        AdManager.interstitialAd = null;
        MainActivity.showInterstitial = true;
    }

    @Test
    public void tappingAFeaturedThemeShowsAnAdAndItsDialogWhoseApplyStoresItAndOpensThePreview() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView list = list(main, 0, R.id.recyclerviewthemeinner);
        // The main screen loads an interstitial on its own, and the tap below needs one to show.
        // held keeps the exact instance so that a replacement can be told apart later.
        waitUntil(() -> AdManager.interstitialAd != null);
        Object held = AdManager.interstitialAd;

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the stand-in's show() reports the ad shown and dismissed at once: the dismissal drops it, then a new one loads
        assertNull(AdManager.interstitialAd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ruby Heart 1", ((TextView) dialog.findViewById(R.id.theme_name)).getText().toString());
        ImageView thumbnail = dialog.findViewById(R.id.thumbnail_image);
        ImageView small = dialog.findViewById(R.id.thumbnail_imagesmall);
        // Both image views start on the placeholder, so loaded() polls until each shows a bitmap
        // not built from that resource.
        waitUntil(() -> loaded(thumbnail) && loaded(small));
        // By now a new ad must have loaded after the dismissal: non-null and a different instance
        // from the one shown.
        assertTrue(AdManager.interstitialAd != null && AdManager.interstitialAd != held);

        TextView apply = dialog.findViewById(R.id.applythemedialog);
        // Before apply the button must not read as applied; contentEquals compares the
        // CharSequence directly.
        assertFalse(main.getString(R.string.applied).contentEquals(apply.getText()));
        // The click closes the dialog at once, while the stored images and the preview start come
        // later and are polled by assertApplied.
        apply.performClick();
        assertFalse(dialog.isShowing());
        assertApplied("Ruby Heart 1", false);

        // once applied, the theme's dialog says so
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.applythemedialog);
        assertEquals(main.getString(R.string.applied), again.getText().toString());
    }

    @Test
    public void aRowThatMovedUpWithoutARebindOpensItsOwnTheme() throws Exception {
        MainActivity main = mainScreen();
        RecyclerView list = list(main, 0, R.id.recyclerviewthemeinner);
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        List<ResponseItem> items = adapter.snapshot().getItems();
        // Submitting items 1 to the end drops only the first item, so every remaining row shifts
        // up one place.
        adapter.submitData(main.getLifecycle(), PagingData.from(items.subList(1, items.size())));
        // Once the update has been dispatched, the holder that showed position 1 reports binding
        // position 0.
        waitUntil(() -> second.getBindingAdapterPosition() == 0);
        second.itemView.performClick();
        // The dialog must name the theme the row shows, Rose Heart 1, even though the row now sits
        // at position 0.
        assertEquals("Rose Heart 1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.theme_name)).getText().toString());
    }

    @Test
    public void applyingAGifThemeStoresItAsAGif() throws Exception {
        // Page 4 of the Themes pager is the gif list, so its first theme must store isgif as true.
        RecyclerView list = list(mainScreen(), 4, R.id.recyclerviewthemeinner);
        applyFirst(list, "Ruby Sparkle 1");
        assertApplied("Ruby Sparkle 1", true);
    }

    @Test
    public void applyingAHotThemeStoresIt() throws Exception {
        // Page 3 is the hot list, whose RecyclerView has a different id from the other pages.
        RecyclerView list = list(mainScreen(), 3, R.id.recyclerviewhotthemeinner);
        applyFirst(list, "Ruby Flame 1");
        assertApplied("Ruby Flame 1", false);
    }

    private static MainActivity mainScreen() throws Exception {
        startApi();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows page i of the Themes tab and waits for its first item. */
    private static RecyclerView list(MainActivity main, int i, int listId) throws InterruptedException {
        ((ViewPager2) main.findViewById(R.id.themeviewpager)).setCurrentItem(i, false);
        // The reference hands the last lookup out of the polling lambda, which can only capture
        // effectively final locals.
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        waitUntil(() -> {
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which by default
            // is the position. The page and its view may not exist yet, so both are null-checked.
            Fragment page = main.themeFragment.getChildFragmentManager().findFragmentByTag("f" + i);
            list.set(page == null || page.getView() == null ? null : page.getView().findViewById(listId));
            // Polling ends only once position 0 has a view holder, so callers can click it
            // straight away.
            return list.get() != null && list.get().findViewHolderForAdapterPosition(0) != null;
        });
        return list.get();
    }

    /**
     * Opens the first row's dialog, checks the theme name it shows, presses apply and requires the
     * dialog to close immediately.
     */
    private static void applyFirst(RecyclerView list, String name) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) dialog.findViewById(R.id.theme_name)).getText().toString());
        dialog.findViewById(R.id.applythemedialog).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void assertApplied(String name, boolean gif) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        String[] keys = {"keybgdrawable", "specialkeybgdrawable", "bluredapithemebg", "themebackgroundapi",
                "spacebuttondrawable", "donebuttonicon", "deletebuttonicon", "smallshiftbuttonicon",
                "bigshiftbuttonicon"};
        // keys and backgrounds load at 300 px (the blurred one at half: BlurTransformation's sampling 2), icons at 100
        int[] widths = {300, 300, 150, 300, 300, 100, 100, 100, 100};
        // The stored values appear after the apply click has returned, so all nine keys must be
        // present before any is decoded.
        waitUntil(() -> {
            for (String key : keys) {
                if (!prefs.contains(key)) {
                    return false;
                }
            }
            return true;
        });
        for (int k = 0; k < keys.length; k++) {
            // Each value is Base64 text of an image. Decoding it and comparing the bitmap width
            // with widths[k] checks both that a real image was stored and the size it was loaded
            // at; for example, bluredapithemebg must be 150 wide.
            byte[] png = Base64.decode(prefs.getString(keys[k], ""), Base64.DEFAULT);
            Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
            assertEquals(keys[k], widths[k], image.getWidth());
        }
        assertEquals(BG, prefs.getString("themeapi", null));
        assertEquals("#FFFFFF", prefs.getString("fontcolor", null));
        assertEquals("#FFFFFF", prefs.getString("fontcoloricon", null));
        assertEquals(BuildConfig.BASE_URL + "images/key.png", prefs.getString("keyiconbg", null));
        // The default is the opposite of the expected flag, so a missing isgif key fails in either
        // case.
        assertEquals(gif, prefs.getBoolean("isgif", !gif));

        AtomicReference<Intent> preview = new AtomicReference<>();
        waitUntil(() -> {
            // getNextStartedActivity removes and returns the oldest recorded start, so polling
            // until it is non-null yields the first activity started.
            preview.set(shadowOf(app).getNextStartedActivity());
            return preview.get() != null;
        });
        assertEquals(PreviewActivity.class.getName(), preview.get().getComponent().getClassName());
        assertEquals(BG, preview.get().getStringExtra("ThemevaluePreview"));
        assertEquals(THUMB, preview.get().getStringExtra("smallpreviewicon"));
        assertEquals(name, preview.get().getStringExtra("themename"));
        // Any second recorded start, such as a repeated preview, fails here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The image view shows a picture that is not the placeholder. */
    private static boolean loaded(ImageView view) {
        // Robolectric records which resource a drawable was created from, which tells a
        // placeholder bitmap apart from one made any other way.
        return view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.placeholderkeyboard;
    }
}
