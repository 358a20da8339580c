/*
 * Checks the paging sources' load() results by calling each source directly, outside any list.
 * source(i) builds source i on a Retrofit client for BASE_URL with new, unattached views. load()
 * runs one suspending load on a worker thread and hands back its result, page() casts that result
 * to a Page, and ids() cuts items down to their id text for comparison. Each test loops over all
 * six sources and compares a refresh of 100, which returns a whole list, with what a first load of
 * three pages and the appends after it return.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static support.AppTestSupport.startApi;
import static support.AppTestSupport.waitUntil;

import android.app.Application;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.PagingSource;
import androidx.paging.PagingSource.LoadParams;
import androidx.paging.PagingSource.LoadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalmero.redheartkeyboard.heartkeyboard.BuildConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The paging rules of the six lists' sources (app.api.* and api.*), against the API stand-in: a page size of 4,
 * so a first load of 12 as the lists' Pager makes (three pages), then pages of 4.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingSourcesTest {
    /**
     * The size of one append; the first load asks for three of these (12 items), so its next key
     * is 12.
     */
    private static final int PAGE = 4;

    @Test
    public void theFirstLoadStartsAtTheFirstItemAndKeysTheNextPageByItsSize() throws Exception {
        for (int i = 0; i < 6; i++) {
            PagingSource<Integer, Object> source = source(i);
            // 100 is more than any list here holds (the longest is 40), so this one refresh
            // returns the whole list and serves as the reference.
            List<Object> all = page(load(source, new LoadParams.Refresh<>(null, 100, false))).getData();
            LoadResult.Page<Integer, Object> first = page(load(source, new LoadParams.Refresh<>(null, 3 * PAGE, false)));
            assertEquals("source " + i, all.subList(0, 3 * PAGE), first.getData());
            // The next key is an item offset, not a page number: after items 0 to 11 the next load
            // starts at 12.
            assertEquals("source " + i, Integer.valueOf(3 * PAGE), first.getNextKey());
            // A first load has nothing before it, so there is no key for paging backwards.
            assertNull(first.getPrevKey());
        }
    }

    @Test
    public void pagesAfterTheFirstLoadLineUpWithNoItemTwiceOrSkipped() throws Exception {
        for (int i = 0; i < 6; i++) {
            PagingSource<Integer, Object> source = source(i);
            List<Object> all = page(load(source, new LoadParams.Refresh<>(null, 100, false))).getData();
            LoadResult.Page<Integer, Object> page = page(load(source, new LoadParams.Refresh<>(null, 3 * PAGE, false)));
            List<Object> paged = new ArrayList<>(page.getData());
            // The 20-page cap stops the loop even if a source never returns a null next key; 12
            // plus 20 pages of 4 covers 92 items, more than any list.
            for (int pages = 0; page.getNextKey() != null && pages < 20; pages++) {
                page = page(load(source, new LoadParams.Append<>(page.getNextKey(), PAGE, false)));
                paged.addAll(page.getData());
            }
            // Comparing the id lists in order shows any item loaded twice, skipped or out of
            // place.
            assertEquals("source " + i, ids(all), ids(paged));
        }
    }

    @Test
    public void aShortOrEmptyPageEndsTheListAndAFullOneDoesNot() throws Exception {
        // featured 40, 3-D 34, for you 35, hot 33, GIFs 36, wallpapers 40 (the last page of 40 and 36 is empty)
        int[] sizes = {40, 34, 35, 33, 36, 40};
        for (int i = 0; i < 6; i++) {
            PagingSource<Integer, Object> source = source(i);
            // Integer division rounds down to a multiple of 4: 34 gives 32, so the last page holds
            // 2 items, while 40 gives 40, so the last page is empty.
            int lastKey = sizes[i] / PAGE * PAGE;
            // The page just before the last is full, so the source cannot yet know the list ends
            // and must offer a next key.
            LoadResult.Page<Integer, Object> full = page(load(source, new LoadParams.Append<>(lastKey - PAGE, PAGE, false)));
            assertEquals("source " + i, PAGE, full.getData().size());
            assertNotNull("source " + i, full.getNextKey());
            LoadResult.Page<Integer, Object> last = page(load(source, new LoadParams.Append<>(lastKey, PAGE, false)));
            // For 3-D this is 34 - 32 = 2 items; for featured and wallpapers it is 40 - 40 = 0.
            assertEquals("source " + i, sizes[i] - lastKey, last.getData().size());
            assertNull("source " + i, last.getNextKey());
            // A refresh that returns fewer items than it asked for ends the list as well.
            assertNull("source " + i, page(load(source, new LoadParams.Refresh<>(null, 100, false))).getNextKey());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static PagingSource<Integer, Object> source(int i) throws Exception {
        startApi();
        Application c = RuntimeEnvironment.getApplication();
        // load() updates these views, so they are needed, but plain views are enough because only
        // the returned data and keys are checked.
        ProgressBar p = new ProgressBar(c);
        TextView r = new TextView(c);
        Retrofit api = new Retrofit.Builder().baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        switch (i) {
            case 0:
                // The sources hold different item types; the raw cast lets all six be treated as
                // PagingSource<Integer, Object>.
                return (PagingSource) new FeaturedThemePagingSource(c, api.create(FeaturedThemeApiService.class), p, r);
            case 1:
                return (PagingSource) new api.Theme3dPagingSource(c, api.create(api.Theme3dApiService.class), p, r);
            case 2:
                return (PagingSource) new api.ForYouPagingSource(c, api.create(api.ForYouApiService.class), p, r);
            case 3:
                return (PagingSource) new HotThemePagingSource(c, api.create(HotThemeApiService.class), p, r);
            case 4:
                return (PagingSource) new GifsPagingSource(c, api.create(GifsApiService.class), p, r);
            default:
                return (PagingSource) new WallpaperPagingSource(c, api.create(WallpaperApiService.class), p, r);
        }
    }

    /** The items' ids, as their toString() begins: "ResponseItem(id=101". */
    private static List<String> ids(List<Object> items) {
        List<String> ids = new ArrayList<>();
        // The replace keeps only the text before the first comma, so an item printed as
        // "ResponseItem(id=101, …" becomes "ResponseItem(id=101".
        items.forEach(item -> ids.add(item.toString().replaceAll(",.*", "")));
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static LoadResult.Page<Integer, Object> page(Object result) {
        // If load() returned an Error, or the worker stored an InterruptedException, this cast
        // throws and the test fails.
        return (LoadResult.Page<Integer, Object>) result;
    }

    /** Runs load() off the main thread while the main looper runs the view updates it posts there. */
    private static Object load(PagingSource<Integer, Object> source, LoadParams<Integer> params)
            throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // runBlocking holds its thread until load() finishes, so it runs here and leaves the test
        // thread free to wait.
        Thread worker = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> source.load(params, cont)));
            } catch (InterruptedException e) {
                // Storing the exception also ends the wait; page() then fails on it.
                result.set(e);
            }
        });
        worker.start();
        waitUntil(() -> result.get() != null);
        return result.get();
    }
}
