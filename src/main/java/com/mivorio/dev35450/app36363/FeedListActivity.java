/*
 * Subclasses pass title and URL string ids to the constructor, call start() at the end of their
 * onCreate, and turn taps into open() cases. The list is a cursor query on FeedProvider for this
 * one feed. refresh() starts RssService loads, and a ContentObserver on the provider URI swaps in
 * a fresh cursor whenever rows change.
 */
package com.mivorio.dev35450.app36363;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * What the three feed screens do alike: list the stored entries of one feed, newest first, reload
 * it through RssService and open an entry. Each screen keeps its own settings and tap action.
 */
abstract class FeedListActivity extends SherlockListActivity {
    private final int titleId;
    private final int urlId;
    String feedUrl;
    RefreshCallback refreshCallback;
    View loadingView;
    /**
     * The Handler is made while the activity is constructed on the main thread, so onChange and
     * the list update run there.
     */
    private final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(final boolean selfChange) {
            showEntries();
        }
    };

    FeedListActivity(final int titleId, final int urlId) {
        this.titleId = titleId;
        this.urlId = urlId;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed);
        setTitle(titleId);
        // feedUrl must be set before query(), which binds it as the selection argument.
        feedUrl = getString(urlId);
        loadingView = findViewById(R.id.loading);
        setListAdapter(new SimpleCursorAdapter(this, R.layout.row, query(),
                new String[] {FeedProvider.TITLE, FeedProvider.DATE, FeedProvider.THUMB_FILE},
                new int[] {R.id.title, R.id.date, R.id.thumb}, 0));
        // notifyForDescendants is true, so changes on any URI below the entries URI are seen too.
        getContentResolver().registerContentObserver(FeedProvider.URI, true, observer);
        AdHelper.showBanner(this, (ViewGroup) findViewById(R.id.banner));
    }

    /**
     * Takes the screen's own listeners, then loads the feed when nothing of it is stored yet.
     */
    final void start(final AdapterView.OnItemLongClickListener longClickListener, final RefreshCallback callback) {
        getListView().setOnItemLongClickListener(longClickListener);
        refreshCallback = callback;
        // refresh(false) starts a load only when the cursor has no rows, so a feed that is already
        // stored is shown without a download.
        refresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        AdHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered before super.onDestroy, so no change reaches a finished
        // activity.
        getContentResolver().unregisterContentObserver(observer);
        AdHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        menu.add(R.string.refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * refreshCallback is null until start() runs, so start() must come before the menu is used.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Refresh is the only item.
        refreshCallback.onRefresh();
        return true;
    }

    final void refresh(final boolean force) {
        // A forced call always loads, while an unforced one loads only when the adapter is empty.
        if (force || getListAdapter().isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
            // The feed address goes as the intent's data, which RssService reads with
            // getDataString.
            startService(new Intent(this, RssService.class).setData(Uri.parse(feedUrl)));
        }
    }

    private Cursor query() {
        // Rows come in descending order of their pubdate text.
        return getContentResolver().query(FeedProvider.URI, null, FeedProvider.FEED + "=?",
                new String[] {feedUrl}, FeedProvider.DATE + " DESC");
    }

    /**
     * Shows what is stored now and fades the loading view out.
     */
    final void showEntries() {
        ((SimpleCursorAdapter) getListAdapter()).changeCursor(query());
        // changeCursor has already closed the old cursor, and the 500 ms fade runs only while the
        // loading view is showing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            final Animation fade = new AlphaAnimation(1.0F, 0.0F);
            fade.setDuration(500);
            fade.setAnimationListener(new AnimationHideListener(loadingView));
            loadingView.startAnimation(fade);
        }
    }

    private String column(final int position, final String name) {
        // CursorAdapter.getItem moves the shared cursor to position and returns it, so the read
        // must follow at once.
        final Cursor cursor = (Cursor) getListAdapter().getItem(position);
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    /**
     * Opens the entry in the reader screen: its content when withContent is set, else its link.
     */
    final void openInReader(final int position, final boolean withContent) {
        // Title and link always travel, and ReaderActivity uses the link either as the page or as
        // the base URL.
        final Intent intent = new Intent(this, ReaderActivity.class)
                .putExtra(ReaderActivity.TITLE, column(position, FeedProvider.TITLE))
                .putExtra(ReaderActivity.LINK, column(position, FeedProvider.LINK));
        if (withContent) {
            intent.putExtra(ReaderActivity.CONTENT, column(position, FeedProvider.BODY));
        }
        startActivity(intent);
    }

    /**
     * Opens the entry as the screen's switch map maps its action: 1 its content in the reader,
     * 2 its link in the reader, 3 its link in the browser.
     */
    final void open(final int mappedAction, final int position) {
        // A 0 from an unset switch map slot, or any other number, matches no case, so nothing
        // opens.
        switch (mappedAction) {
            case 1:
                openInReader(position, true);
                break;
            case 2:
                openInReader(position, false);
                break;
            case 3:
                openInBrowser(position);
                break;
        }
    }

    final void openInBrowser(final int position) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(column(position, FeedProvider.LINK))));
    }

    /**
     * This opens the browser regardless of the screen's tap action.
     */
    final void onListItemLongClick(final int position) {
        openInBrowser(position);
    }
}
