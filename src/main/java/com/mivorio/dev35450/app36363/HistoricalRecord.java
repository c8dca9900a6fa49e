/*
 * All three fields are final. The activity is matched against ActivityResolveInfo components, and
 * DefaultSorter scales the weight by age.
 */
package com.mivorio.dev35450.app36363;

import android.content.ComponentName;

/**
 * One choice of a share target.
 */
final class HistoricalRecord {
    final ComponentName activity;
    final long time;
    final float weight;

    HistoricalRecord(final ComponentName activity, final long time, final float weight) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
