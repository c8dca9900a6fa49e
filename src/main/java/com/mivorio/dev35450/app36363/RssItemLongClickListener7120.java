package com.mivorio.dev35450.app36363;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards long presses on a list row to Rss7120 by position.
 */
final class RssItemLongClickListener7120 implements AdapterView.OnItemLongClickListener {
	final Rss7120 owner;
	
	RssItemLongClickListener7120(final Rss7120 b7120) {
		owner = b7120;
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int i, final long l) {
		owner.onListItemLongClick(i);
		return true;
	}
}
