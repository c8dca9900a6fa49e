/*
 * The tap action comes from a string resource as an RssActionOther, and the screen passes its own
 * long-click listener and refresh callback to start().
 */
package com.mivorio.dev35450.app36363;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Feed screen whose settings are the rss7120_* strings.
 */
public final class Rss7120 extends FeedListActivity {
    private RssActionOther action;

    public Rss7120() {
        super(R.string.rss7120_title, R.string.rss7120_url);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any string that is not exactly an RssActionOther constant name makes valueOf throw
        // IllegalArgumentException here.
        action = RssActionOther.valueOf(getString(R.string.rss7120_action));
        start(new RssItemLongClickListener7120(this), new RssRefreshCallback7120(this));
    }

    @Override
    protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {
        // The ordinal indexes RssActionOtherSwitchMap, and a slot still at 0 matches no case, so
        // that tap opens nothing.
        open(RssActionOtherSwitchMap.$SwitchMap$com$mivorio$dev35450$app36363$RssActionOther[action.ordinal()], position);
    }
}
