/*
 * Reads its tap action from a string resource and hands FeedListActivity its own long-click
 * listener and refresh callback.
 */
package com.mivorio.dev35450.app36363;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Feed screen whose settings are the rss30118_* strings.
 */
public final class Rss30118 extends FeedListActivity {
    private RssAction action;

    public Rss30118() {
        super(R.string.rss30118_title, R.string.rss30118_url);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string must name an RssAction constant exactly, or valueOf throws
        // IllegalArgumentException and onCreate fails.
        action = RssAction.valueOf(getString(R.string.rss30118_action));
        start(new RssItemLongClickListener30118(this), new RssRefreshCallback30118(this));
    }

    @Override
    protected void onListItemClick(final ListView listView, final View view, final int position, final long id) {
        // A slot left at 0 in the switch map matches no case in open(), so the tap then does
        // nothing.
        open(RssActionSwitchMap.$SwitchMap$com$mivorio$dev35450$app36363$RssAction[action.ordinal()], position);
    }
}
