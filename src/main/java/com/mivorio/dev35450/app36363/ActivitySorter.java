/*
 * A sorter reorders the given activity list in place, since sort returns nothing.
 */
package com.mivorio.dev35450.app36363;

import java.util.List;

/**
 * Orders ShareTargetModel's activities by its history.
 */
interface ActivitySorter {
    void sort(List<ActivityResolveInfo> activities, List<HistoricalRecord> historicalRecords);
}
