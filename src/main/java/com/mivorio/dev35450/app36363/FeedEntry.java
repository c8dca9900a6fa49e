/*
 * Collects one feed item's fields as a parser reports tag/value pairs through setField, resolving
 * relative links against a per-item base that can sit under a feed-level base. resetFields clears
 * the item fields between items but leaves feedXmlBase and channelImage alone, so one instance can
 * serve a whole feed. extractThumbnail takes a thumb from HTML when none was given.
 */
package com.mivorio.dev35450.app36363;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
    String title;
    String link;
    String mediaLink;
    String thumb;
    String description;
    String content;
    String pubDate;
    String updated;
    String encoded;
    private String xmlBase;
    String channelImage;
    private String feedXmlBase;
    ContentResolver resolver;
    long timestamp;
    boolean hasDate;
    boolean keepThumb;
    boolean valid;
    String defaultValue;

    FeedEntry (final ContentResolver resolver, final long timestamp, final boolean keepThumb) {
        this.keepThumb = keepThumb;
        this.resolver = resolver;
        this.timestamp = timestamp;
        defaultValue = "";
        defaultValue = FeedDates.defaultDate();
        // resetFields copies defaultValue into pubDate, so it must run after defaultValue is set;
        // undated items keep that default.
        resetFields();
        feedXmlBase = "";
        channelImage = "";
    }

    public final void resetFields() {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = defaultValue;
        updated = "";
        encoded = "";
        xmlBase = "";
        valid = true;
        hasDate = false;
    }

    public final void setField(final String tag, String value) {
        // Tags are matched with ==, so only the same String instances as these literals, such as
        // other literals or interned strings, select a branch; an unknown tag is ignored.
        if (tag == "title") {
            title = value;
        } else if (tag == "link") {
            // A leading slash is dropped, and a value without "://" is joined to xmlBase: base
            // "site/feed" and "/item/1" give "site/feed/item/1".
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (!xmlBase.equals("") && value.indexOf("://") == -1) {
                    link = xmlBase+"/"+value;
                } else {
                    link = value;
                }
            }
            // NUL characters are removed and the link is trimmed; mediaLink below gets the NUL
            // removal but no trim.
            link = link.replaceAll("\0", "");
            link = link.trim();
        } else if (tag == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (!xmlBase.equals("") && value.indexOf("://") == -1) {
                    mediaLink = xmlBase+"/"+value;
                } else {
                    mediaLink = value;
                }
            }
            mediaLink = mediaLink.replaceAll("\0", "");
        } else if (tag == "description") {
            // Repeated tags are appended with one space between them: "a" then "b" gives "a b".
            if (!description.equals("")) {
                description += " ";
            }
            description += value;
        } else if (tag == "content") {
            if (!content.equals("")) {
                content += " ";
            }
            content += value;
        } else if (tag == "pubdate") {
            hasDate = true;
            pubDate = FeedDates.normalize(value);
        } else if (tag == "updated") {
            hasDate = true;
            updated = FeedDates.normalize(value);
        } else if (tag == "thumb") {
            thumb = value;
        } else if (tag == "encoded") {
            encoded = value;
        } else if (tag == "xmlbase") {
            // Slashes are stripped at both ends. The first xmlbase of an item nests under
            // feedXmlBase when that is set, and later ones nest under the current xmlBase: feed
            // base "dir", then "/news/", then "sport" gives "dir/news/sport".
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (xmlBase.equals("")) {
                if (!feedXmlBase.equals("")) {
                    xmlBase = feedXmlBase+"/"+value;
                } else {
                    xmlBase = value;
                }
            } else {
                xmlBase = xmlBase+"/"+value;
            }
        } else if (tag == "feed_xmlbase") {
            // Drop a trailing file name so only the base directory remains.
            final int lastIndex = value.lastIndexOf("/");
            // Only a dot after the last slash counts as a file name: "dir/feed.xml" becomes "dir".
            if (lastIndex != -1 && value.indexOf(".", lastIndex) != -1) {
                value = value.substring(0, lastIndex);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            feedXmlBase = value;
        } else if (tag == "channel_image") {
            channelImage = value;
        }
    }

    /**
     * Returns true only when thumb was empty and this call filled it; an img with no src yields ""
     * and so false.
     */
    final boolean extractThumbnail(final String input) {
        boolean b = false;
        if ((thumb == null) || (thumb.equals(""))) {
            Document doc = Jsoup.parse(input);
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(input);
            }
            if (doc != null) {
                final Element element = doc.select("img").first();
                if (element != null) {
                    thumb = element.attr("src");
                }
            }
            if (thumb != null && !thumb.equals("")) {
                b = true;
            }
        }
        return b;
    }
}
