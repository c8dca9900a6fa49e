/*
 * Each feed screen passes one to start(), and the menu's Refresh item calls onRefresh.
 */
package com.mivorio.dev35450.app36363;

/**
 * Called by a feed screen's Refresh action.
 */
interface RefreshCallback {
    void onRefresh();
}
