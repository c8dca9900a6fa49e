/*
 * Writes each tracked event to the info log only.
 */
package com.mivorio.dev35450.app36363;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not here: each event is written to the log.
 */
final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    void trackEvent(final String category, final String action, final String label, final Long value) {
        Log.i("AnalyticsManager", category + ": " + action + ", " + label + ", " + value);
    }
}
