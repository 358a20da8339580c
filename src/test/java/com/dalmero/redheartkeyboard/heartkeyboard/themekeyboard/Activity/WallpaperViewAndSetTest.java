/*
 * Covers the wallpaper viewer in three parts. It is opened from MainActivity's Wallpapers tab
 * behind an interstitial ad. Its loaded bitmap is set on the home screen, the lock screen or both
 * through the set sheet. The shown picture is shared via the media store. Pictures come from the
 * local API started by startApi, so tests poll with waitUntil until loading finishes. The Screens
 * shadow records what WallpaperManager is asked to set per screen flag, RefusingStore replaces the
 * media store so sharing fails, and interactions go through tap, which sends touch events.
 */
package com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.startApi;
import static support.AppTestSupport.waitUntil;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.support.AdManager;

import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig;
import com.dalmero.redheartkeyboard.heartkeyboard.R;

/** A wallpaper opened from the Wallpapers tab, set on the home and lock screens, and shared. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewAndSetTest {
    @Before
    public void noAdHeldYet() {
        AdManager.interstitialAd = null;
        MainActivity.showInterstitial = true;
    }

    @Test
    public void tappingAWallpaperShowsAnAdAndOpensIt() throws Exception {
        startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second bottom-navigation item opens the wallpaper list.
        main.getBottomNavigation().getChildAt(1).performClick();
        RecyclerView list = main.findViewById(R.id.recyclerViewwallpaper);
        // Waits for both the first thumbnail and a loaded ad, so the tap goes through the ad path.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null && AdManager.interstitialAd != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wallthumbnail).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperViewAndSet.class.getName(), opened.getComponent().getClassName());
        // The viewer receives the first wallpaper's URL, thumb_red.png, in the CurrentWallpaper
        // extra.
        assertEquals(BuildConfig.BASE_URL + "images/thumb_red.png", opened.getStringExtra("CurrentWallpaper"));
        // the stand-in's show() reports the ad shown and dismissed at once, and the dismissal drops it
        assertNull(AdManager.interstitialAd);
    }

    @Test
    @Config(shadows = Screens.class)
    public void theSheetSetsItOnTheHomeScreenTheLockScreenOrBoth() throws Exception {
        // Screens.wallpapers is static, so it is cleared first. Within this test it accumulates
        // across the three viewers, which is how the home bitmap is seen to survive the lock-only
        // set.
        Screens.wallpapers.clear();
        WallpaperViewAndSet home = setFromSheet("thumb_red.png", R.id.homescreen);
        // assertSame checks that the very bitmap object the viewer loaded was handed to the
        // wallpaper manager.
        assertSame(home.wallpaperBitmap, Screens.wallpapers.get(WallpaperManager.FLAG_SYSTEM));
        assertNull(Screens.wallpapers.get(WallpaperManager.FLAG_LOCK));

        WallpaperViewAndSet lock = setFromSheet("thumb_pink.png", R.id.lockscreen);
        assertSame(lock.wallpaperBitmap, Screens.wallpapers.get(WallpaperManager.FLAG_LOCK));
        assertSame(home.wallpaperBitmap, Screens.wallpapers.get(WallpaperManager.FLAG_SYSTEM));

        // Both stores the same bitmap under each of the two flags.
        WallpaperViewAndSet both = setFromSheet("thumb_purple.png", R.id.bothscreen);
        assertSame(both.wallpaperBitmap, Screens.wallpapers.get(WallpaperManager.FLAG_SYSTEM));
        assertSame(both.wallpaperBitmap, Screens.wallpapers.get(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void shareOffersTheShownPictureToAChooser() throws Exception {
        WallpaperViewAndSet viewer = open("thumb_red.png");
        ImageView picture = viewer.findViewById(R.id.wallpaperimageview);
        // Waits for the real picture rather than the placeholder drawable, so what is shared is
        // the loaded wallpaper.
        waitUntil(() -> picture.getDrawable() != null
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.wallpaperplacholder);
        // the media store's part: the row the picture is inserted as takes the bytes written to it
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Bytes written to that Uri through the content resolver land in stored, which the last
        // assertion checks.
        shadowOf(viewer.getContentResolver()).registerOutputStream(row, stored);
        // The floating button is tapped first to reach the share and set buttons.
        tap(viewer.findViewById(R.id.wallpaperfloatingactionbutton));
        tap(viewer.findViewById(R.id.sharewallpaper));
        Intent[] chooser = new Intent[1];
        // The chooser may start only after background work, so the test polls for it. The
        // one-element array carries the intent out of the lambda.
        waitUntil(() -> (chooser[0] = shadowOf(viewer).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared stream is the media store row the picture was inserted as.
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertTrue(stored.size() > 0);
    }

    @Test
    public void aPictureTheMediaStoreRefusesIsNotShared() throws Exception {
        WallpaperViewAndSet viewer = open("thumb_red.png");
        ImageView picture = viewer.findViewById(R.id.wallpaperimageview);
        waitUntil(() -> picture.getDrawable() != null);
        // Replacing the provider for the MediaStore authority after the picture has loaded makes
        // the insert refuse.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingStore());
        tap(viewer.findViewById(R.id.wallpaperfloatingactionbutton));
        tap(viewer.findViewById(R.id.sharewallpaper));
        // With no row to share, no chooser is started.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    /** A media store that saves nothing, as on a device that denies the app storage. */
    public static final class RefusingStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null Uri from insert is the refusal the share path sees.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /** A finger's tap: pressed, released, and the redraws that follow. */
    private static void tap(View view) {
        // Down and up 50 ms apart at the view's centre, so the view sees a short press.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted, such as the click handler and the redraws.
        ShadowLooper.idleMainLooper();
    }

    private static WallpaperViewAndSet open(String image) throws Exception {
        // Each open starts the API, so the CurrentWallpaper URL resolves to a served image.
        startApi();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperViewAndSet.class)
                .putExtra("CurrentWallpaper", BuildConfig.BASE_URL + "images/" + image);
        return Robolectric.buildActivity(WallpaperViewAndSet.class, intent).setup().get();
    }

    /** Opens the wallpaper, and once it has loaded picks a screen on the set button's sheet. */
    private static WallpaperViewAndSet setFromSheet(String image, int screen) throws Exception {
        WallpaperViewAndSet viewer = open(image);
        // The sheet is used only once the bitmap has loaded, because the assertions compare
        // against wallpaperBitmap.
        waitUntil(() -> viewer.wallpaperBitmap != null);
        tap(viewer.findViewById(R.id.wallpaperfloatingactionbutton));
        tap(viewer.findViewById(R.id.setwallpaper));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(screen).performClick();
        // Picking a screen both closes the sheet and finishes the viewer.
        assertTrue(!sheet.isShowing() && viewer.isFinishing());
        return viewer;
    }

    /**
     * The system's wallpapers by screen. Robolectric 4.18.1's own ShadowWallpaperManager cannot load on SDK 35
     * (it names android.app.wallpaper.WallpaperDescription, an SDK 36 class), so this one takes its place.
     */
    @Implements(WallpaperManager.class)
    public static class Screens {
        /**
         * The bitmap last set for each screen flag, shared by every test in the class.
         */
        static final Map<Integer, Bitmap> wallpapers = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap image, Rect visibleCropHint, boolean allowBackup, int which) {
            for (int screen : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & screen) != 0) {
                    wallpapers.put(screen, image);
                }
            }
            // Returns a non-zero id, so the caller sees the wallpaper as set.
            return 1;
        }
    }
}
