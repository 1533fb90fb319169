/*
 * Runs RemoteSource against a local MockWebServer and checks the requests it sends and which
 * callback each response reaches. Each test queues canned responses, calls the source and waits at
 * most five seconds on a Result future, so it works whichever thread calls back. Two tests launch
 * EnterActivity to see whether it resends a token kept in SharedPreferences.
 */
package com.norrerex.dailyprayer.main.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.norrerex.dailyprayer.main.data.models.CategoryData;
import com.norrerex.dailyprayer.main.data.source.AppDataSource;
import com.norrerex.dailyprayer.main.enter.EnterActivity;

import executors.AppExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The site is a MockWebServer where base_url points.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSourceTest {

    /**
     * Two posts in the shape CategoryData reads: ids 1 and 2, each title nested under
     * title.rendered, so getTitle of the second gives Hope.
     */
    private static final String POSTS = "[{\"id\":1,\"title\":{\"rendered\":\"Grace\"}},{\"id\":2,\"title\":{\"rendered\":\"Hope\"}}]";

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh server with an empty
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private RemoteSource source;

    @Before
    public void setUp() throws Exception {
        // Port 8080 is where base_url points; start throws if another process holds it.
        server.start(8080);
        source = RemoteSource.getInstance(context, new AppExecutors());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Sentinel: onFailure completes with this very object, so assertSame tells a failure apart
     * from an empty successful list.
     */
    private static final List<CategoryData> FAILED = new ArrayList<>();

    /** Completes with the posts, or with FAILED on onFailure. */
    private static class Result extends CompletableFuture<List<CategoryData>> implements AppDataSource.GetCategoriesCallback {
        @Override
        public void onCategoriesLoaded(List<CategoryData> categoriesList) {
            // CompletableFuture keeps only the first completion, so a later callback on the same
            // Result is ignored.
            complete(categoriesList);
        }

        @Override
        public void onFailure() {
            complete(FAILED);
        }
    }

    @Test
    public void getCategoriesListLoadsPosts() throws Exception {
        server.enqueue(new MockResponse().setBody(POSTS));
        Result result = new Result();
        source.getCategoriesList(result);
        List<CategoryData> posts = result.get(5, TimeUnit.SECONDS);
        assertEquals(2, posts.size());
        assertEquals(1, posts.get(0).getId());
        assertEquals("Hope", posts.get(1).getTitle());
        // The list call asks for 25 posts per page; takeRequest gives the first request the server
        // recorded.
        assertEquals("/wp-json/wp/v2/posts?per_page=25", server.takeRequest().getPath());
    }

    @Test
    public void nonJsonOrErrorStatusGivesOnFailure() throws Exception {
        // Served in order to the next three calls: a 200 whose HTML Gson cannot parse, a 500 for
        // the second list call, then a 404 for the search.
        server.enqueue(new MockResponse().setBody("<html>not json</html>"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(404));
        Result result = new Result();
        source.getCategoriesList(result);
        assertSame(FAILED, result.get(5, TimeUnit.SECONDS));
        result = new Result();
        source.getCategoriesList(result);
        assertSame(FAILED, result.get(5, TimeUnit.SECONDS));
        result = new Result();
        source.getSearchCategoriesList("grace", result);
        assertSame(FAILED, result.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void getSearchCategoriesListSendsName() throws Exception {
        server.enqueue(new MockResponse().setBody(POSTS));
        Result result = new Result();
        source.getSearchCategoriesList("grace hope", result);
        assertEquals("Grace", result.get(5, TimeUnit.SECONDS).get(0).getTitle());
        // The space in the search term goes out percent-encoded as %20.
        assertEquals("/wp-json/wp/v2/posts?search=grace%20hope", server.takeRequest().getPath());
    }

    @Test
    public void sendTokenPostsToken() throws Exception {
        source.sendToken("tok123");
        assertTokenPosted("tok123");
    }

    @Test
    public void enterActivityResendsStoredTokenOnly() throws Exception {
        // With no token stored yet, no request arrives within one second and takeRequest returns
        // null.
        Robolectric.buildActivity(EnterActivity.class).setup();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        // commit writes before returning, so the next launch finds the token.
        context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("token", "stored7").commit();
        Robolectric.buildActivity(EnterActivity.class).setup();
        assertTokenPosted("stored7");
    }

    private void assertTokenPosted(String token) throws Exception {
        // Waits up to five seconds; on timeout request is null and the next line throws.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // Both values travel in the query string; for example, tok123 gives
        // /push/savetoken?device_token=tok123&device_type=android.
        assertEquals("/push/savetoken?device_token=" + token + "&device_type=android", request.getPath());
    }
}
