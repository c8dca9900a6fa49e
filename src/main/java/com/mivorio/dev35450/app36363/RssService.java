/*
 * As an IntentService, it handles each intent in turn on a worker thread. It downloads the feed at
 * the intent's data URI, walks it with a pull parser, and turns each finished item into one
 * FeedProvider row. Rows stored for that feed before the load began are deleted only when the
 * document proved to be a feed, so a failed load keeps the old entries. Errors become messages on
 * the main thread, and a final notifyChange tells watching lists in every case.
 */
package com.mivorio.dev35450.app36363;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Loads the RSS or Atom feed named by the intent's data and stores its items in FeedProvider,
 * in place of those of earlier loads.
 */
public final class RssService extends IntentService {
    // Each item tag and the FeedEntry tag that it fills; FeedEntry compares these literals by identity.
    private static final String[][] TAGS = {{"title", "title"}, {"link", "link"}, {"description", "description"},
        {"summary", "description"}, {"content", "content"}, {"content:encoded", "encoded"}, {"pubDate", "pubdate"},
        {"published", "pubdate"}, {"dc:date", "pubdate"}, {"updated", "updated"}, {"media:thumbnail", "thumb"},
        {"media:content", "thumb"}, {"enclosure", "media_link"}};

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // The feed address is both the URL fetched and the FEED value that tags, queries and
        // deletes this feed's rows.
        final String feed = intent.getDataString();
        // This is taken before any row is written, and it goes to the FeedEntry and bounds the
        // delete of earlier rows.
        final long started = System.currentTimeMillis();
        try (InputStream in = new URL(feed).openStream()) {
            if (store(feed, in, new FeedEntry(getContentResolver(), started, true))) {
                // The delete runs only after the whole document has parsed and shown a channel or
                // feed tag.
                getContentResolver().delete(FeedProvider.URI, FeedProvider.FEED + "=? AND " + FeedProvider.TIMESTAMP + "<?",
                        new String[] {feed, String.valueOf(started)});
            } else {
                fail(getString(R.string.error_feed, feed));
            }
        } catch (IOException e) {
            fail(getString(R.string.error_connection, e.getMessage()));
        } catch (XmlPullParserException e) {
            fail(getString(R.string.error_feed, e.getMessage()));
        }
        // This runs after success and failure alike, so FeedListActivity's observer reloads the
        // list and fades its loading view.
        getContentResolver().notifyChange(FeedProvider.URI, null);
    }

    private void fail(final String message) {
        // onHandleIntent runs on a worker thread, so the message is posted to the main looper for
        // ToastRunnable.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, message));
    }

    /**
     * Reads the document item by item; false when it has no RSS channel or Atom feed.
     */
    private boolean store(final String feed, final InputStream in, final FeedEntry entry) throws IOException, XmlPullParserException {
        final XmlPullParser parser = Xml.newPullParser();
        // Tags are matched by their prefixed names, such as content:encoded.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser take it from the document itself.
        parser.setInput(in, null);
        // isFeed records whether a channel or feed tag appeared, inItem routes tags to setField,
        // and inImage marks the channel image block.
        boolean isFeed = false;
        boolean inItem = false;
        boolean inImage = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            final String name = parser.getName();
            // End tags are checked first, and closing an item or entry inserts the collected
            // fields as one row.
            if (event == XmlPullParser.END_TAG && (name.equals("item") || name.equals("entry"))) {
                inItem = false;
                insert(feed, entry);
            } else if (event == XmlPullParser.END_TAG && name.equals("image")) {
                inImage = false;
            }
            // Only start tags go further, and text is read only through nextText.
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // An xml:base on the feed or on an item is handed to the FeedEntry.
            final String base = parser.getAttributeValue(null, "xml:base");
            if (name.equals("channel") || name.equals("feed")) {
                isFeed = true;
                if (base != null) {
                    entry.setField("feed_xmlbase", base);
                }
            } else if (name.equals("item") || name.equals("entry")) {
                inItem = true;
                // The fields are cleared at each item start, before any of its tags are read.
                entry.resetFields();
                if (base != null) {
                    entry.setField("xmlbase", base);
                }
            } else if (inItem) {
                // Item tags are checked before image, so an image element inside an item goes to
                // setField instead of opening the channel image.
                setField(parser, name, entry);
            } else if (name.equals("image")) {
                inImage = true;
            } else if (inImage && name.equals("url")) {
                // Only the url inside a channel-level image is kept, which later serves as the
                // fallback thumbnail.
                entry.setField("channel_image", parser.nextText());
            }
        }
        // A document with neither tag returns false, and the caller then reports a feed error.
        return isFeed;
    }

    /**
     * Fills the FeedEntry tag of an item tag with the tag's url, href or text.
     */
    private static void setField(final XmlPullParser parser, final String name, final FeedEntry entry) throws IOException, XmlPullParserException {
        // Tags not in TAGS are skipped without reading their text. For example, <media:thumbnail
        // url='u'/> fills thumb with u, an Atom <link href='h'/> fills link with h, and
        // <title>T</title> fills title with T.
        for (final String[] tag : TAGS) {
            if (tag[0].equals(name)) {
                final String url = parser.getAttributeValue(null, "url");
                final String href = parser.getAttributeValue(null, "href");
                // nextText moves the parser to the element's end tag, so the main loop resumes
                // after it.
                entry.setField(tag[1], url != null ? url : href != null ? href : parser.nextText());
                return;
            }
        }
    }

    private void insert(final String feed, final FeedEntry entry) {
        // The body is the first non-empty of content:encoded, content and description.
        final String body = !entry.encoded.equals("") ? entry.encoded : !entry.content.equals("") ? entry.content : entry.description;
        if (entry.keepThumb) {
            entry.extractThumbnail(body);
        }
        // For the date, an Atom entry with only <updated> leaves pubDate at its default, so the
        // updated text is stored. When updated is empty, pubDate is stored even if it is still the
        // default.
        final ContentValues values = new ContentValues();
        values.put(FeedProvider.FEED, feed);
        values.put(FeedProvider.TITLE, entry.title);
        values.put(FeedProvider.LINK, entry.link);
        values.put(FeedProvider.BODY, body);
        // pubDate holds the default until a pubdate comes.
        values.put(FeedProvider.DATE, !entry.pubDate.equals(entry.defaultValue) || entry.updated.equals("") ? entry.pubDate : entry.updated);
        // The item's thumbnail wins, and the channel image is used only when it is empty or null.
        values.put(FeedProvider.THUMB_FILE, saveThumbnail(feed, !TextUtils.isEmpty(entry.thumb) ? entry.thumb : entry.channelImage));
        values.put(FeedProvider.TIMESTAMP, entry.timestamp);
        entry.resolver.insert(FeedProvider.URI, values);
    }

    /**
     * Downloads and decodes the image and saves it as a PNG in the cache; gives its path, or ""
     * when there is no image to show.
     */
    private String saveThumbnail(final String feed, final String address) {
        // An empty address means no image, and no request is made.
        if (address.equals("")) {
            return "";
        }
        // The file name is the hex hash code of the address, so the same address maps to the same
        // cache file on every load.
        final File file = new File(getCacheDir(), Integer.toHexString(address.hashCode()) + ".png");
        try {
            final Bitmap bitmap;
            // The address is resolved against the feed URL, so a relative address such as t.png
            // points into the feed's directory.
            try (InputStream in = new URL(new URL(feed), address).openStream()) {
                bitmap = BitmapFactory.decodeStream(new SkippingInputStream(in));
            }
            // decodeStream gives null for data it cannot decode, and nothing is written then.
            if (bitmap == null) {
                return "";
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // The image is stored as PNG whatever the source format, and the quality of 100 is
                // ignored by the lossless PNG encoder.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (IOException e) {
            // Network or file errors also give "", so one bad image never stops its item from
            // being stored.
            return "";
        }
    }
}
