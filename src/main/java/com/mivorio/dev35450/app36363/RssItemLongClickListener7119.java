/*
 * Passes a long-pressed row's position to Rss7119.onListItemLongClick and returns true, so the
 * press is consumed and no ordinary click follows.
 */
package com.mivorio.dev35450.app36363;

import android.view.View;
import android.widget.AdapterView;

final class RssItemLongClickListener7119 implements AdapterView.OnItemLongClickListener {
	final Rss7119 owner;
	
	RssItemLongClickListener7119(final Rss7119 activity) {
		owner = activity;
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
		owner.onListItemLongClick(position);
		return true;
	}
}
