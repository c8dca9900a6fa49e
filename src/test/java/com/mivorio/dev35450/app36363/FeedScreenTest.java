/*
 * Runs the feed screens against the local feed server from Launch. Each test starts the server and
 * launches a screen through Launch.start, so the screen's loads have already run. It then checks
 * the stored rows, the refresh, taps and long presses, and the toasts of failed loads.
 */
package com.mivorio.dev35450.app36363;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedScreenTest {
    private HttpServer server;

    @Before
    public void serveFeeds() throws IOException {
        server = Launch.serve();
    }

    @After
    public void stopServing() {
        // stop(0) closes at once, which frees the port for the next test's serve.
        server.stop(0);
    }

    /**
     * Takes the next activity started in the app and removes it, so the following call sees the
     * one after.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsStoredItemsNewestFirstWithThumbnails() {
        final Rss30118 screen = Launch.start(Rss30118.class);
        final Cursor rows = ((CursorAdapter) screen.getListAdapter()).getCursor();
        // There are two stored items; the first row is the newest, and its +0100 date was stored
        // in UTC.
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("Mivorio 2.0 released", rows.getString(rows.getColumnIndexOrThrow(FeedProvider.TITLE)));
        assertEquals("2026-12-14 08:30:00", rows.getString(rows.getColumnIndexOrThrow(FeedProvider.DATE)));
        // A thumbnail file was downloaded and written with some content.
        assertTrue(new File(rows.getString(rows.getColumnIndexOrThrow(FeedProvider.THUMB_FILE))).length() > 0);
        rows.moveToNext();
        assertEquals("Reading feeds offline", rows.getString(rows.getColumnIndexOrThrow(FeedProvider.TITLE)));
        // The img of the description is the thumbnail, shown in the row.
        final ImageView thumb = screen.getListAdapter().getView(1, null, screen.getListView()).findViewById(R.id.thumb);
        assertNotNull(thumb.getDrawable());
    }

    @Test
    public void refreshReloadsTheFeedAndTheLoadingViewFadesOut() {
        final Rss7120 screen = Launch.start(Rss7120.class);
        // Start has already run the load, so the loading view is hidden; clicking menu item 0
        // starts a reload and shows it.
        assertFalse(screen.loadingView.isShown());
        assertTrue(shadowOf(screen).clickMenuItem(0));
        assertTrue(screen.loadingView.isShown());
        // peek leaves the intent queued, so runServices below still handles it; its data is the
        // screen's feed address.
        final Intent load = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(screen.getString(R.string.rss7120_url), load.getDataString());
        // Running the load and idling for a second lets the loading view fade out and the list
        // fill with two rows.
        Launch.runServices();
        assertFalse(screen.loadingView.isShown());
        assertEquals(2, screen.getListAdapter().getCount());
    }

    @Test
    public void tapOpensTheItemByTheScreensAction() {
        // Each screen opens a row its own way: Rss30118 sends the item's HTML content to
        // ReaderActivity, Rss7119 sends only the link, and Rss7120 opens the link in a browser.
        shadowOf(Launch.start(Rss30118.class).getListView()).performItemClick(0);
        Intent opened = nextStarted();
        assertEquals(ReaderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("<h1>Mivorio 2.0</h1><p>Three feeds, one reader.</p>", opened.getStringExtra(ReaderActivity.CONTENT));

        shadowOf(Launch.start(Rss7119.class).getListView()).performItemClick(0);
        opened = nextStarted();
        assertEquals(ReaderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://localhost:8935/blog/posts/dates.html", opened.getStringExtra(ReaderActivity.LINK));
        assertNull(opened.getStringExtra(ReaderActivity.CONTENT));

        shadowOf(Launch.start(Rss7120.class).getListView()).performItemClick(1);
        opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8935/tips/long-press.html", opened.getDataString());
    }

    @Test
    public void longPressOpensTheLinkInTheBrowser() {
        final ListView list = Launch.start(Rss7119.class).getListView();
        // The listener is called directly with no view; it must report the press as handled and
        // open row 1's link in a browser.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0));
        final Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:8935/blog/posts/welcome.html", opened.getDataString());
    }

    /**
     * Runs a load on the test thread, then idles the main looper so that the toast posted there is
     * shown, and returns the toast's text.
     */
    private static String toastOfLoading(final Uri feed) {
        final Intent load = new Intent().setData(feed);
        Robolectric.buildIntentService(RssService.class, load).create().get().onHandleIntent(load);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFeedThatCannotBeLoadedShowsTheReason() throws IOException {
        // A missing file gets a 404 from the server, which is shown as a load failure with the
        // address.
        assertEquals("Cannot load the feed: http://localhost:8935/missing.xml", toastOfLoading(Uri.parse("http://localhost:8935/missing.xml")));
        final File page = File.createTempFile("page", ".html");
        Files.write(page.toPath(), "<html><body>no feed</body></html>".getBytes("UTF-8"));
        // A readable page that is not a feed gets its own message.
        assertEquals("Not a feed: " + Uri.fromFile(page), toastOfLoading(Uri.fromFile(page)));
    }
}
