/*
 * Relays every onRefresh to the owning Rss30118 as refresh(true); it keeps no other state.
 */
package com.mivorio.dev35450.app36363;

final class RssRefreshCallback30118 implements RefreshCallback {
    final Rss30118 owner;

    RssRefreshCallback30118(final Rss30118 activity) {
        owner = activity;
    }

    @Override
    public final void onRefresh() {
        owner.refresh(true);
    }
}
