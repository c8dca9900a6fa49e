/*
 * Pairs one ResolveInfo with a mutable weight that a sorter fills in before it sorts the list.
 */
package com.mivorio.dev35450.app36363;

import android.content.pm.ResolveInfo;

/**
 * An activity that takes the share intent, with its weight from the history; the heaviest sorts
 * first.
 */
final class ActivityResolveInfo implements Comparable<ActivityResolveInfo> {
    final ResolveInfo resolveInfo;
    float weight;

    ActivityResolveInfo(final ShareTargetModel model, final ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /**
     * The arguments are swapped, so weight 2 compares below weight 1 and sorts first.
     */
    @Override
    public int compareTo(final ActivityResolveInfo other) {
        return Float.compare(other.weight, weight);
    }
}
