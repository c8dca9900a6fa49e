/*
 * Tests how FeedEntry joins links to xml bases and repeated fields, how FeedDates turns each date
 * format into UTC, and how SkippingInputStream skips.
 */
package com.mivorio.dev35450.app36363;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FeedEntryTest {

    @Test
    public void linksAreJoinedToTheFeedAndEntryBases() {
        final FeedEntry entry = new FeedEntry(null, 0L, true);
        entry.setField("feed_xmlbase", "http://example.org/blog/index.atom");
        entry.setField("xmlbase", "/posts/");
        entry.setField("link", "/first.html");
        // The entry base goes under the folder of the feed base: blog/index.atom gives blog/, then
        // posts/, then first.html.
        assertEquals("http://example.org/blog/posts/first.html", entry.link);
        // Absolute http and https links are kept as given, and the bases are ignored.
        entry.setField("link", "http://example.org/other.html");
        assertEquals("http://example.org/other.html", entry.link);
        entry.setField("link", "https://example.org/secure.html");
        assertEquals("https://example.org/secure.html", entry.link);
        entry.setField("media_link", "https://example.org/a.mp3");
        assertEquals("https://example.org/a.mp3", entry.mediaLink);
        entry.resetFields();
        // After resetFields no base remains, so a relative link stays as it is.
        entry.setField("link", "plain.html");
        assertEquals("plain.html", entry.link);
    }

    @Test
    public void repeatedDescriptionsAreJoined() {
        final FeedEntry entry = new FeedEntry(null, 0L, true);
        entry.setField("description", "one");
        entry.setField("description", "two");
        assertEquals("one two", entry.description);
    }

    @Test
    public void datesOfEachFormatAreStoredInUtc() {
        // +0100 is one hour ahead of UTC, so 09:30 becomes 08:30; EST is five hours behind, so
        // 12:00 becomes 17:00, with the seconds set to zero.
        assertEquals("2026-12-14 08:30:00", FeedDates.normalize("Mon, 14 Dec 2026 09:30:00 +0100"));
        assertEquals("2026-12-13 17:00:00", FeedDates.normalize("13 Dec 2026 12:00 EST"));
        assertEquals("2026-12-13 07:15:30", FeedDates.normalize("2026-12-13T07:15:30Z"));
        // The fraction is dropped and -05:00 adds five hours.
        assertEquals("2026-12-13 12:15:30", FeedDates.normalize("2026-12-13T07:15:30.250-05:00"));
        final String before = FeedDates.defaultDate();
        final String unparsed = FeedDates.normalize("yesterday");
        // An unparsed date falls back to the current time, so it lies between two defaultDate
        // calls; this fixed-width form orders correctly as strings.
        assertTrue(unparsed.compareTo(before) >= 0 && unparsed.compareTo(FeedDates.defaultDate()) <= 0);
    }

    @Test
    public void skipReadsOnWhenTheStreamSkipsNothing() throws IOException {
        final InputStream noSkip = new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}) {
            @Override
            public synchronized long skip(final long n) {
                return 0L;
            }
        };
        final SkippingInputStream stream = new SkippingInputStream(noSkip);
        // Because skip returns 0, SkippingInputStream reads instead: three bytes go, the next read
        // gives 4, and only one byte is left for the skip of 10.
        assertEquals(3L, stream.skip(3L));
        assertEquals(4, stream.read());
        assertEquals(1L, stream.skip(10L));
    }
}
