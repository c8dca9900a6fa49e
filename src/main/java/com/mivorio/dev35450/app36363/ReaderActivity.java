/*
 * Reads title, link and optional content from the extras that FeedListActivity.openInReader puts
 * in, shows them in a WebView built in code, and offers the link through a ShareActionProvider.
 */
package com.mivorio.dev35450.app36363;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The in-app reader: shows an entry's content, or loads its link, with a Share action.
 */
public final class ReaderActivity extends SherlockActivity {
    static final String TITLE = "title";
    static final String LINK = "link";
    static final String CONTENT = "content";

    ShareActionProvider shareProvider;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(TITLE));
        final String link = getIntent().getStringExtra(LINK);
        final String content = getIntent().getStringExtra(CONTENT);
        if (content != null) {
            // The link is the base URL, so relative links and images in the content resolve
            // against the entry's page.
            webView.loadDataWithBaseURL(link, content, "text/html", "UTF-8", null);
        } else {
            // Without content, the page itself is loaded from its link.
            webView.loadUrl(link);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        shareProvider = new ShareActionProvider(this);
        menu.add(R.string.share).setActionProvider(shareProvider).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Shared as plain text, with the title as subject and the link as body, so the content
        // itself is never shared.
        shareProvider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra(TITLE))
                .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra(LINK)));
        return true;
    }
}
