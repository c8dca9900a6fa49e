/*
 * launch serves the feeds, starts each screen in turn and prints it. The other tests also use
 * serve, start and runServices, and they rely on start having run every queued load before it
 * returns.
 */
package com.mivorio.dev35450.app36363;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CursorAdapter;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start, with Robolectric as its host: serves stubs/feeds/ on the port of the feed
 * addresses (in place of the feeds' web sites), launches the three launcher screens, hands each
 * RssService intent they start to the service, prints each screen and saves it under target/.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws IOException {
        final HttpServer server = serve();
        try {
            for (final Class<? extends FeedListActivity> screen : Arrays.asList(Rss30118.class, Rss7119.class, Rss7120.class)) {
                print(start(screen));
            }
        } finally {
            // Stopped in finally, so the port is freed even when a screen fails.
            server.stop(0);
        }
    }

    static HttpServer serve() throws IOException {
        // Only the port of rss30118_url is used, so the other feed addresses reach this server
        // only if they name the same port.
        final int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.rss30118_url)).getPort();
        // A backlog of 0 lets the system choose its default.
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            // The request path is looked up under stubs/feeds, relative to the working directory;
            // a folder or a missing file gives 404.
            final File file = new File("stubs/feeds" + exchange.getRequestURI().getPath());
            if (file.isFile()) {
                final byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // -1 sends no body.
                exchange.sendResponseHeaders(404, -1);
            }
            // Closing ends the exchange in both cases.
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Launches the screen as the launcher does and runs the loads that it starts.
     */
    static <T extends Activity> T start(final Class<T> screen) {
        // A launcher intent makes the screen start as it would from the home screen; setup runs
        // create through resume.
        final T activity = Robolectric.buildActivity(screen, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        runServices();
        return activity;
    }

    static void runServices() {
        // Takes services until none is left, so a load queued while another runs is handled too.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // onHandleIntent runs on the test thread, so each load finishes before the next is
            // taken.
            Robolectric.buildIntentService(RssService.class, intent).create().get().onHandleIntent(intent);
        }
        // Idling the main looper for a second runs the work the loads posted, including delayed
        // steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void print(final FeedListActivity screen) throws IOException {
        final boolean banner = screen.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
        System.out.println(screen.getTitle() + " (banner " + (banner ? "shown" : "not shown") + ")");
        final Cursor cursor = ((CursorAdapter) screen.getListAdapter()).getCursor();
        // Moving to -1 first makes the loop start at row 0, wherever the cursor was left.
        for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
            final String thumb = cursor.getString(cursor.getColumnIndexOrThrow(FeedProvider.THUMB_FILE));
            System.out.println("  " + cursor.getString(cursor.getColumnIndexOrThrow(FeedProvider.TITLE)) + " | "
                    + cursor.getString(cursor.getColumnIndexOrThrow(FeedProvider.DATE)) + " | "
                    + (thumb.isEmpty() ? "no thumbnail" : new File(thumb).getName()));
        }
        final View root = screen.getWindow().getDecorView();
        // No display lays the window out here, so it is measured and laid out by hand at 480 by
        // 800 before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        final Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Real pixels come only with the native graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        // The target folder must already exist; the file is named after the screen class.
        try (OutputStream out = new FileOutputStream("target/" + screen.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
