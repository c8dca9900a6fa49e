/*
 * Every method is static. normalize tries each pattern in order and reformats the first parse that
 * succeeds, and both it and defaultDate end in format, which always writes UTC with zero-padded
 * fields.
 */
package com.mivorio.dev35450.app36363;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stores every feed date in one form, UTC "yyyy-MM-dd HH:mm:ss", so that text order is time order.
 */
final class FeedDates {
    // RFC 822 with and without seconds (zone names or offsets), then ISO 8601 / Atom.
    private static final String[] FORMATS = {"d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm z", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    private FeedDates() {
    }

    static String defaultDate() {
        return format(new Date());
    }

    /**
     * Gives the stored form of an RFC 822 or ISO 8601 date, or defaultDate() when none parses it.
     */
    static String normalize(final String value) {
        // The weekday and fractions of a second are dropped before parsing.
        final String date = value.trim().replaceFirst("^[A-Za-z]+,\\s*", "").replaceFirst("(:\\d\\d)\\.\\d+", "$1");
        for (final String pattern : FORMATS) {
            try {
                // A new SimpleDateFormat is built on each call because instances are not
                // thread-safe, and Locale.US makes month names read in English.
                return format(new SimpleDateFormat(pattern, Locale.US).parse(date));
            } catch (ParseException e) {
                // Try the next format.
            }
        }
        // Text that no pattern reads is stored as the current time.
        return defaultDate();
    }

    private static String format(final Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
