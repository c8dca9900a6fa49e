/*
 * Holds one StaticAdBanner and forwards each activity's resume, pause and destroy to it.
 */
package com.mivorio.dev35450.app36363;

import android.app.Activity;

/**
 * Picks the banner ad and hands it the screens' lifecycle.
 */
final class AdManager {
    private final StaticAdBanner banner = new StaticAdBanner("Mivorio");

    AdNetwork selectAd() {
        // Gives null when the banner is not available, so callers must check before showing it.
        return banner.isAvailable() ? banner : null;
    }

    void onActivityResumed(final Activity activity) {
        banner.onResume(activity);
    }

    void onActivityPaused(final Activity activity) {
        banner.onPause(activity);
    }

    void onActivityDestroyed(final Activity activity) {
        banner.onDestroy(activity);
    }
}
