/*
 * A ContentProvider over one SQLite table in entries.db, where every URI reaches the same table
 * and selection and sort order are passed straight to SQLite. Inserts and deletes call
 * notifyChange, and query cursors watch the URI they were asked for, so open lists learn of every
 * write.
 */
package com.mivorio.dev35450.app36363;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The stored feed entries, one row an item, tagged with the feed address and the load that
 * stored it.
 */
public final class FeedProvider extends ContentProvider {
    /**
     * This is the URI that FeedListActivity watches and RssService writes through.
     */
    static final Uri URI = Uri.parse("content://com.mivorio.dev35450.app36363.entries/entries");
    static final String FEED = "feed";
    static final String TITLE = "title";
    static final String LINK = "link";
    static final String DATE = "pubdate";
    static final String BODY = "body";
    static final String THUMB_FILE = "thumbfile";
    /**
     * RssService deletes a feed's rows whose timestamp is below the start time of a successful
     * load.
     */
    static final String TIMESTAMP = "timestamp";
    private static final String TABLE = "entries";

    /**
     * It is built in onCreate, and the database itself opens on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "entries.db", null, 1) {
            @Override
            public void onCreate(final SQLiteDatabase db) {
                db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed TEXT, title TEXT,"
                        + " link TEXT, pubdate TEXT, body TEXT, thumbfile TEXT, timestamp INTEGER)");
            }

            @Override
            public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        // A notifyChange on this URI marks the cursor's content as changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // SQLiteDatabase.insert gives -1 when the row cannot be stored, and the returned URI then
        // ends in /-1.
        final long id = helper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        // Listeners are told even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }
}
