/*
 * Like the other feed screens, it takes its tap action from a string resource, here as an
 * RssActionAlt, and passes its own listener and callback to start().
 */
package com.mivorio.dev35450.app36363;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Feed screen whose settings are the rss7119_* strings.
 */
public final class Rss7119 extends FeedListActivity {
    private RssActionAlt action;

    public Rss7119() {
        super(R.string.rss7119_title, R.string.rss7119_url);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // valueOf throws IllegalArgumentException when the string is not exactly an RssActionAlt
        // constant name.
        action = RssActionAlt.valueOf(getString(R.string.rss7119_action));
        start(new RssItemLongClickListener7119(this), new RssRefreshCallback7119(this));
    }

    @Override
    protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {
        // The ordinal indexes RssActionAltSwitchMap, and the case number found there picks reader
        // content, reader link or browser.
        open(RssActionAltSwitchMap.$SwitchMap$com$mivorio$dev35450$app36363$RssActionAlt[action.ordinal()], position);
    }
}
