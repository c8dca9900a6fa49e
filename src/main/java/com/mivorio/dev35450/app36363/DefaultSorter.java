/*
 * A single pass runs from the newest record back to the oldest, multiplying a running factor by
 * 0.95 at each step, and then the list is sorted in place by ActivityResolveInfo's descending
 * order.
 */
package com.mivorio.dev35450.app36363;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weighs each activity by its history records, each older record counting less than the one after
 * it, and puts the heaviest first.
 */
final class DefaultSorter implements ActivitySorter {
    private static final float DECAY = 0.95F;

    DefaultSorter(final ShareTargetModel model) {
    }

    @Override
    public void sort(final List<ActivityResolveInfo> activities, final List<HistoricalRecord> historicalRecords) {
        // Records are matched through ComponentName keys built from each ResolveInfo's package and
        // class name.
        final Map<ComponentName, ActivityResolveInfo> byName = new HashMap<>();
        for (final ActivityResolveInfo activity : activities) {
            // Weights are cleared so a repeat sort starts from zero instead of adding to the last
            // result.
            activity.weight = 0.0F;
            byName.put(new ComponentName(activity.resolveInfo.activityInfo.packageName, activity.resolveInfo.activityInfo.name), activity);
        }
        float factor = 1.0F;
        // Records are kept oldest first.
        for (int index = historicalRecords.size() - 1; index >= 0; index--) {
            final HistoricalRecord record = historicalRecords.get(index);
            final ActivityResolveInfo activity = byName.get(record.activity);
            if (activity != null) {
                activity.weight += record.weight * factor;
            }
            // The factor decays for every record, even one whose activity is not in the list. With
            // records A, B, A, oldest first and each of weight 1, A gets 1 + 0.9025 = 1.9025 and B
            // gets 0.95.
            factor *= DECAY;
        }
        Collections.sort(activities);
    }
}
