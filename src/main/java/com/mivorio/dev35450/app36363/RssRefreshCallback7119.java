/*
 * Turns each onRefresh into refresh(true) on the owning Rss7119 and holds nothing else.
 */
package com.mivorio.dev35450.app36363;

final class RssRefreshCallback7119 implements RefreshCallback {
    final Rss7119 owner;

    RssRefreshCallback7119(final Rss7119 activity) {
        owner = activity;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
