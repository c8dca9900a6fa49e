/*
 * Forwards the position of a long-pressed list row to Rss30118.onListItemLongClick and returns
 * true to consume the press, so no ordinary click follows.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;
import android.widget.AdapterView;

final class RssItemLongClickListener30118 implements AdapterView.OnItemLongClickListener {
	final Rss30118 owner;
	
	RssItemLongClickListener30118(final Rss30118 activity) {
		owner = activity;
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
		owner.onListItemLongClick(position);
		return true;
	}
}
