/*
 * Drives the five theme lists and the wallpaper list through MainActivity, in the way a user
 * reaches them. show(i) opens list i, filled() waits until the list's adapter holds a given count
 * with rows laid out, and onWorker() runs a suspending call on a worker thread. SIZES, FIRST,
 * LISTS and PROGRESS all share one index per list. The first test scrolls every list to its end
 * and checks its load state. The second test makes the list's own source fail against a closed
 * local port, then checks retry: it reloads when the activity comes back, reloads on a tap when
 * there is a network, and only shows a toast when there is none.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.startApi;
import static support.AppTestSupport.waitUntil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingSource;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The five theme lists (the Themes tab's pager) and the wallpaper list, filled from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThemeListsTest {
    // featured, 3-D, for you, hot, GIFs, wallpapers: the lists' lengths in the stand-in's data, and what the
    // first load brings (three pages: the pages hold 12, 10, 10, 10, 10 and 12 items)
    private static final int[] SIZES = {40, 34, 35, 33, 36, 40};
    /**
     * filled() must see exactly FIRST[i] items before any scrolling, and SIZES[i] only after
     * scrolling has loaded the rest.
     */
    private static final int[] FIRST = {36, 30, 30, 30, 30, 36};
    /**
     * GIFs (index 4) uses the same list id as featured, and wallpapers the same progress id as
     * both. This is fine because the views are looked up in the root of the page that show()
     * returns, not in the whole activity.
     */
    private static final int[] LISTS = {R.id.recyclerviewthemeinner, R.id.recyclerview3dthemeinner,
            R.id.recyclerviewforyoutheme, R.id.recyclerviewhotthemeinner, R.id.recyclerviewthemeinner,
            R.id.recyclerViewwallpaper};
    private static final int[] PROGRESS = {R.id.progressbar, R.id.progressbar3d, R.id.progressbarforyou,
            R.id.progressbarhot, R.id.progressbar, R.id.progressbar};

    @Test
    public void eachListLoadsItsFirstPagesThenTheNextOnScrollingAndStopsAtItsEnd() throws Exception {
        startApi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            View root = show(main, i);
            RecyclerView list = root.findViewById(LISTS[i]);
            // Waits out the first load before scrolling, so the scroll below is what asks for
            // more.
            filled(list, FIRST[i]);
            // Reaching the last loaded row makes the adapter fetch the following pages until
            // filled() sees the whole list.
            list.scrollToPosition(FIRST[i] - 1);
            PagingDataAdapter<?, ?> adapter = filled(list, SIZES[i]);
            int last = SIZES[i] - 1;
            list.scrollToPosition(last);
            // Waiting until the last row is bound makes sure the adapter has been asked for items
            // past the end.
            waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
            // first() suspends, so it runs on a worker; it returns the load states the adapter
            // currently has.
            CombinedLoadStates states = (CombinedLoadStates) onWorker(
                    (scope, cont) -> FlowKt.first(adapter.getLoadStateFlow(), cont));
            // The final short or empty page must have set end of pagination for appends.
            assertTrue("list " + i, states.getAppend().getEndOfPaginationReached());
            assertEquals("list " + i, SIZES[i], adapter.getItemCount());
            // After successful loads, both the spinner and retry must be hidden.
            assertEquals(View.GONE, root.findViewById(PROGRESS[i]).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.retry).getVisibility());
        }
    }

    @Test
    public void aFailedLoadShowsRetryWhichReloadsOnATapWithANetworkOrOnComingBack() throws Exception {
        startApi();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        for (int i = 0; i < 6; i++) {
            View root = show(main, i);
            RecyclerView list = root.findViewById(LISTS[i]);
            ProgressBar progress = root.findViewById(PROGRESS[i]);
            TextView retry = root.findViewById(R.id.retry);
            // The adapter shown before the failure; the checks below compare against it to tell
            // whether the list was reloaded.
            RecyclerView.Adapter<?> shown = filled(list, FIRST[i]);

            // The list's own paging source, with the list's views, against a port where nothing listens.
            PagingSource<Integer, ?> source = failingSource(i, main, progress, retry);
            failLoad(source, progress, retry);
            // leaving the app and coming back reloads a list that shows retry, and only such a list
            screen.pause().stop().restart().start().resume();
            // Coming back to the activity hides retry and puts a new adapter on the list, which
            // then loads its first pages again.
            assertEquals(View.GONE, retry.getVisibility());
            RecyclerView.Adapter<?> reloaded = filled(list, FIRST[i]);
            assertNotSame(shown, reloaded);
            // A second round trip, now with retry hidden, must leave the same adapter in place.
            screen.pause().stop().restart().start().resume();
            assertSame(reloaded, list.getAdapter());

            shown = reloaded;
            failLoad(source, progress, retry);
            // The connected network is kept so it can be restored after the offline tap below.
            android.net.NetworkInfo connected = network.getActiveNetworkInfo();
            // A null active network makes the app see no connection.
            shadowOf(network).setActiveNetworkInfo(null);
            int toasts = ShadowToast.shownToastCount();
            // Without a network, a tap only shows one toast: retry stays visible and the adapter
            // is unchanged.
            retry.performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("No Internet Connection ", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertSame(shown, list.getAdapter());

            shadowOf(network).setActiveNetworkInfo(connected);
            // With the network back, a tap hides retry, shows the spinner and replaces the
            // adapter; the spinner hides again once the reload has filled the list.
            retry.performClick();
            assertEquals(View.GONE, retry.getVisibility());
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertNotSame(shown, list.getAdapter());
            filled(list, FIRST[i]);
            waitUntil(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.GONE, retry.getVisibility());
        }
    }

    private static void failLoad(PagingSource<Integer, ?> source, ProgressBar progress, TextView retry)
            throws InterruptedException {
        // The spinner is shown first, so the check below proves the failing load itself hid it.
        progress.setVisibility(View.VISIBLE);
        Object result = onWorker((scope, cont) ->
                source.load(new PagingSource.LoadParams.Refresh<>(null, 30, false), cont));
        // A failed request comes back as an Error result, not as a thrown exception.
        assertTrue(result instanceof PagingSource.LoadResult.Error);
        // The source updates the views it was given: retry becomes visible and the spinner is
        // hidden.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** Shows list i as a user would (pages of the Themes tab, then the Wallpapers tab) and returns its view. */
    private static View show(MainActivity main, int i) throws InterruptedException {
        if (i == 5) {
            // The wallpaper list is not in the pager; the second bottom-navigation item opens it.
            main.getBottomNavigation().getChildAt(1).performClick();
            return main.wallpaperFragment.requireView();
        }
        ViewPager2 pager = main.findViewById(R.id.themeviewpager);
        // false switches pages without smooth scrolling.
        pager.setCurrentItem(i, false);
        AtomicReference<Fragment> page = new AtomicReference<>();
        // The page fragment is added later, not during setCurrentItem, so the loop waits until it
        // exists and has a view. ViewPager2's fragment adapter tags its pages "f" plus the item
        // id, which here is the position.
        waitUntil(() -> {
            page.set(main.themeFragment.getChildFragmentManager().findFragmentByTag("f" + i));
            return page.get() != null && page.get().getView() != null;
        });
        return page.get().requireView();
    }

    private static PagingDataAdapter<?, ?> filled(RecyclerView list, int size) throws InterruptedException {
        // Requiring child views means the items are laid out, not just counted by the adapter.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == size
                && list.getChildCount() > 0);
        return (PagingDataAdapter<?, ?>) list.getAdapter();
    }

    private static PagingSource<Integer, ?> failingSource(int i, Context c, ProgressBar p, TextView r)
            throws Exception {
        int port;
        // Port 0 gets a free port; the socket closes at the end of the try, so connections to that
        // port are refused and every load fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Retrofit dead = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        switch (i) {
            case 0:
                return new app.api.FeaturedThemePagingSource(c, dead.create(app.api.FeaturedThemeApiService.class), p, r);
            case 1:
                return new api.Theme3dPagingSource(c, dead.create(api.Theme3dApiService.class), p, r);
            case 2:
                return new api.ForYouPagingSource(c, dead.create(api.ForYouApiService.class), p, r);
            case 3:
                return new app.api.HotThemePagingSource(c, dead.create(app.api.HotThemeApiService.class), p, r);
            case 4:
                return new app.api.GifsPagingSource(c, dead.create(app.api.GifsApiService.class), p, r);
            default:
                return new app.api.WallpaperPagingSource(c, dead.create(app.api.WallpaperApiService.class), p, r);
        }
    }

    /** Runs a suspending call off the main thread while the main looper runs what it posts there. */
    private static Object onWorker(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Works the same way as load() in PagingSourcesTest, for any suspending call.
        AtomicReference<Object> result = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call));
            } catch (InterruptedException e) {
                result.set(e);
            }
        });
        worker.start();
        waitUntil(() -> result.get() != null);
        return result.get();
    }
}
