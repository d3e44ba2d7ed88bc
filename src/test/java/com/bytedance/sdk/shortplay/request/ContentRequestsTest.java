package com.bytedance.sdk.shortplay.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.ShortPlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The request layer as the app calls it through PSSDK, against the content-server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentRequestsTest {

    /**
     * Init is asynchronous, so each test waits for its callback and then asks for English content.
     */
    @Before
    public void initSdk() throws Exception {
        Boolean initialized = await(done -> PSSDK.init(RuntimeEnvironment.getApplication(), (ok, error) -> done.complete(ok)));
        assertTrue(initialized);
        PSSDK.setContentLanguages(Collections.singletonList("en"));
    }

    /**
     * Turns a callback API into a blocking call. A callback that never fires fails the test after
     * 10 seconds with a TimeoutException instead of hanging it.
     */
    private static <T> T await(Consumer<CompletableFuture<T>> call) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<>();
        call.accept(done);
        return done.get(10, TimeUnit.SECONDS);
    }

    /** Completes with the result, or with the ErrorInfo on failure. */
    private static PSSDK.FeedListResultListener feed(CompletableFuture<Object> done) {
        // Success and failure complete the same future. A failure where a page is expected
        // therefore shows up as a ClassCastException in page().
        return new PSSDK.FeedListResultListener() {
            @Override
            public void onSuccess(PSSDK.FeedListLoadResult<ShortPlay> result) {
                done.complete(result);
            }

            @Override
            public void onFail(PSSDK.ErrorInfo errorInfo) {
                done.complete(errorInfo);
            }
        };
    }

    /**
     * The generic type is erased, so the cast checks only the raw class.
     */
    @SuppressWarnings("unchecked")
    private static PSSDK.FeedListLoadResult<ShortPlay> page(Consumer<CompletableFuture<Object>> call) throws Exception {
        return (PSSDK.FeedListLoadResult<ShortPlay>) ContentRequestsTest.<Object>await(call);
    }

    private static List<String> titles(PSSDK.FeedListLoadResult<ShortPlay> result) {
        List<String> titles = new ArrayList<>();
        for (ShortPlay play : result.dataList) titles.add(play.title);
        return titles;
    }

    /**
     * Success completes with true so callers can compare it with assertEquals(true, ...).
     */
    private static PSSDK.ActionResultListener action(CompletableFuture<Object> done) {
        return new PSSDK.ActionResultListener() {
            @Override
            public void onSuccess() {
                done.complete(true);
            }

            @Override
            public void onFail(PSSDK.ErrorInfo errorInfo) {
                done.complete(errorInfo);
            }
        };
    }

    private static IxdaTraRequests.FeedListCallback<EpisodeItem> episodes(CompletableFuture<Object> done) {
        return new IxdaTraRequests.FeedListCallback<EpisodeItem>() {
            @Override
            public void onSuccess(PSSDK.FeedListLoadResult<EpisodeItem> result) {
                done.complete(result);
            }

            @Override
            public void onFail(PSSDK.ErrorInfo errorInfo) {
                done.complete(errorInfo);
            }
        };
    }

    @Test
    public void popularPagesCoverTheCatalogueOnceMostViewedFirst() throws Exception {
        // The catalogue holds 40 plays. Pages of 15 give 15, 15 and 10, hasMore is false only on
        // page 3, and page 4 is empty. seen.add fails on any id that appears on two pages.
        Set<Long> seen = new HashSet<>();
        PSSDK.FeedListLoadResult<ShortPlay> first = page(done -> PSSDK.requestPopularDrama(1, 15, feed(done)));
        assertEquals(15, first.dataList.size());
        assertTrue(first.hasMore);
        ShortPlay top = first.dataList.get(0);
        // A listed play carries its full episode list numbered from 1, plus two named categories.
        assertEquals(top.total, top.episodes.size());
        assertEquals(1, top.episodes.get(0).index);
        assertEquals(2, top.categories.size());
        assertNotNull(top.categories.get(0).name);
        for (int p = 1; p <= 3; p++) {
            final int number = p;
            PSSDK.FeedListLoadResult<ShortPlay> result = page(done -> PSSDK.requestPopularDrama(number, 15, feed(done)));
            assertEquals(number < 3, result.hasMore);
            for (ShortPlay play : result.dataList) assertTrue(seen.add(play.id));
        }
        assertEquals(40, seen.size());
        assertTrue(page(done -> PSSDK.requestPopularDrama(4, 15, feed(done))).dataList.isEmpty());
        // The cover URL must be served with a PNG content type.
        try (Response cover = new OkHttpClient().newCall(new Request.Builder().url(top.coverImage).build()).execute()) {
            assertEquals("image/png", cover.header("Content-Type"));
        }
    }

    @Test
    public void newListIsNewestFirstInAnOfferedLanguageAndAnUnknownCodeGetsNothing() throws Exception {
        // The three newest plays, newest first.
        PSSDK.FeedListLoadResult<ShortPlay> result = page(done -> PSSDK.requestNewDrama(1, 3, feed(done)));
        assertEquals(Arrays.asList("Lost in the Past", "Revenge in Red", "Fated to the Wolf King"), titles(result));
        // Another offered language returns the same plays in the same order, labelled with that
        // language. An unknown code gives an empty page, not a failure.
        PSSDK.setContentLanguages(Collections.singletonList("vi"));
        PSSDK.FeedListLoadResult<ShortPlay> vi = page(done -> PSSDK.requestNewDrama(1, 3, feed(done)));
        assertEquals(titles(result), titles(vi));
        assertEquals("vi", vi.dataList.get(0).language);
        PSSDK.setContentLanguages(Collections.singletonList("xx"));
        assertTrue(page(done -> PSSDK.requestNewDrama(1, 3, feed(done))).dataList.isEmpty());
    }

    @Test
    public void searchMatchesTitlesAndTagsFuzzyOrExact() throws Exception {
        // Fuzzy search ignores case: "WOLF" finds the title.
        List<String> fuzzy = titles(page(done -> PSSDK.searchDrama("WOLF", true, 1, 40, feed(done))));
        assertEquals(Arrays.asList("Fated to the Wolf King"), fuzzy);
        // A non-fuzzy query still matches a tag that differs only in case, and every result must
        // carry that tag.
        PSSDK.FeedListLoadResult<ShortPlay> byTag = page(done -> PSSDK.searchDrama("mafia", false, 1, 40, feed(done)));
        assertFalse(byTag.dataList.isEmpty());
        for (ShortPlay play : byTag.dataList) {
            boolean tagged = false;
            for (ShortPlay.Tag tag : play.tags) tagged |= tag.name.equals("Mafia");
            assertTrue(play.title, tagged);
        }
        assertTrue(page(done -> PSSDK.searchDrama("secret", false, 1, 40, feed(done))).dataList.isEmpty());
        // A miss is an empty page with hasMore false, not a failure.
        PSSDK.FeedListLoadResult<ShortPlay> miss = page(done -> PSSDK.searchDrama("zebra", true, 1, 10, feed(done)));
        assertTrue(miss.dataList.isEmpty());
        assertFalse(miss.hasMore);
    }

    @Test
    public void categoriesAndTheirPlays() throws Exception {
        PSSDK.FeedListLoadResult<?> categories = (PSSDK.FeedListLoadResult<?>) ContentRequestsTest.<Object>await(done ->
                PSSDK.requestCategoryList("en", new PSSDK.CategoryListResultListener() {
                    @Override
                    public void onSuccess(PSSDK.FeedListLoadResult<ShortPlay.IxdaTraCategory> result) {
                        done.complete(result);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        done.complete(errorInfo);
                    }
                }));
        assertEquals(8, categories.dataList.size());
        ShortPlay.IxdaTraCategory category = (ShortPlay.IxdaTraCategory) categories.dataList.get(2);
        PSSDK.FeedListLoadResult<ShortPlay> plays = page(done ->
                PSSDK.requestFeedListByCategoryIds(Collections.singletonList(category.id), null, 1, 40, feed(done)));
        assertFalse(plays.dataList.isEmpty());
        // Fewer than 40 results, each listing the category, shows the list is filtered rather than
        // the whole catalogue.
        assertTrue(plays.dataList.size() < 40);
        for (ShortPlay play : plays.dataList) {
            boolean inCategory = false;
            for (ShortPlay.IxdaTraCategory c : play.categories) inCategory |= c.id == category.id;
            assertTrue(play.title, inCategory);
        }
    }

    @Test
    public void episodeDetailCollectLikeAndBehaviour() throws Exception {
        // A page size of 1 takes only the first match.
        ShortPlay play = page(done -> PSSDK.searchDrama("Midnight Vows", false, 1, 1, feed(done))).dataList.get(0);
        assertEquals(true, await(done -> PSSDK.collect(play, true, action(done))));
        @SuppressWarnings("unchecked")
        PSSDK.FeedListLoadResult<EpisodeItem> detail = (PSSDK.FeedListLoadResult<EpisodeItem>) ContentRequestsTest.<Object>await(done ->
                IxdaTraRequests.requestEpisodeList(play, 3, 2, episodes(done), false));
        assertEquals(2, detail.dataList.size());
        assertEquals(3, detail.dataList.get(0).episodeData.index);
        // The collected flag and count are read after the episode fetch, which returns the play's
        // current state.
        assertTrue(play.isCollected);
        assertEquals(1, play.totalCollectCount);

        // Only episode 2 is liked.
        assertEquals(true, await(done -> PSSDK.like(play, 2, true, action(done))));
        HashMap<String, IxdaTraRequests.EpisodeBehavior> behaviour = await(done ->
                PSSDK.requestBehavior(Arrays.asList(play.episodes.get(0).vid, play.episodes.get(1).vid),
                        new IxdaTraRequests.BehaviorCallback<HashMap<String, IxdaTraRequests.EpisodeBehavior>>() {
                            @Override
                            public void onSuccess(HashMap<String, IxdaTraRequests.EpisodeBehavior> result) {
                                done.complete(result);
                            }

                            @Override
                            public void onFailure() {
                                done.complete(null);
                            }
                        }));
        // Behaviour entries are keyed by the vid followed by the episode id, as one string.
        IxdaTraRequests.EpisodeBehavior first = behaviour.get(play.episodes.get(0).vid + play.episodes.get(0).id);
        IxdaTraRequests.EpisodeBehavior second = behaviour.get(play.episodes.get(1).vid + play.episodes.get(1).id);
        // Likes are per episode, so only the second one shows a like and a count of 1.
        assertFalse(first.liked);
        assertTrue(second.liked);
        assertEquals(1, second.likeCount);
        assertTrue(second.collected);

        assertEquals(true, await(done -> PSSDK.collect(play, false, action(done))));
        // Another episode fetch is made so the uncollected state is read back.
        await(done -> IxdaTraRequests.requestEpisodeList(play, 1, 1, episodes(done), false));
        assertFalse(play.isCollected);
    }

    @Test
    public void serverErrorsReachTheCallerAsErrorInfo() throws Exception {
        // An id the server does not know comes back as ErrorInfo carrying the server's 404 and
        // message.
        ShortPlay unknown = new ShortPlay(99, "none", 1, 1, "", "", "en");
        PSSDK.ErrorInfo notFound = (PSSDK.ErrorInfo) ContentRequestsTest.<Object>await(done ->
                IxdaTraRequests.requestEpisodeList(unknown, 1, 1, episodes(done), false));
        assertEquals(404, notFound.code);
        assertEquals("short play not found", notFound.msg);
        // Pages start at 1, and page 0 fails with code -1.
        PSSDK.ErrorInfo badPage = (PSSDK.ErrorInfo) ContentRequestsTest.<Object>await(done -> PSSDK.requestNewDrama(0, 10, feed(done)));
        assertEquals(-1, badPage.code);
    }

    @Test
    public void playAuthTokenGivesUrlsThatTheServerAccepts() throws Exception {
        ShortPlay play = page(done -> PSSDK.requestNewDrama(1, 1, feed(done))).dataList.get(0);
        EpisodeItem item = new EpisodeItem(play, play.episodes.get(0));
        // The refresh marks the item refreshed and fills three play URLs.
        assertEquals(true, await(done -> IxdaTraRequests.refreshPlayAuthToken(item, action(done))));
        assertTrue(item.refreshed);
        assertEquals(3, item.playInfo.urls.size());
        String url = item.playInfo.urls.values().iterator().next();
        OkHttpClient client = new OkHttpClient();
        // Altering the auth value must get a 403, so the server checks the token rather than only
        // its presence.
        try (Response allowed = client.newCall(new Request.Builder().url(url).build()).execute();
             Response refused = client.newCall(new Request.Builder().url(url.replace("auth=", "auth=x")).build()).execute()) {
            assertEquals(200, allowed.code());
            assertEquals(403, refused.code());
        }
    }
}
