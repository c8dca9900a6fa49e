/*
 * Relays each long press on a list row to Rss7120.onListItemLongClick by position and returns
 * true, consuming it so no ordinary click fires.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;
import android.widget.AdapterView;

final class RssItemLongClickListener7120 implements AdapterView.OnItemLongClickListener {
	final Rss7120 owner;
	
	RssItemLongClickListener7120(final Rss7120 activity) {
		owner = activity;
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
		owner.onListItemLongClick(position);
		return true;
	}
}
