/*
 * Calls refresh(true) on the owning Rss7120 whenever onRefresh fires; it has no other state.
 */
package com.mivorio.dev35450.app36363;

final class RssRefreshCallback7120 implements RefreshCallback {
    final Rss7120 owner;

    RssRefreshCallback7120(final Rss7120 activity) {
        owner = activity;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
