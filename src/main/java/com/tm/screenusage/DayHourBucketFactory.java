/*
 * Maps each usage record to a day-and-hour bucket built from its timestamp under the fixed label
 * unknown, for DAY_HOUR grouping; any value not a UsageCounters fails the cast.
 */
package com.tm.screenusage;

import com.tm.timekey.CellBucketItem;
import com.tm.timekey.DayHourBucket;
import com.tm.timekey.GroupingMode;
import com.tm.timekey.ItemGrouper.GroupKeyFunction;

class DayHourBucketFactory implements GroupKeyFunction {
    @Override public CellBucketItem keyOf(final Object value) {
        return new DayHourBucket("unknown", ((UsageCounters) value).timestamp);
    }

    @Override public GroupingMode getMode() {
        return GroupingMode.DAY_HOUR;
    }

    public DayHourBucketFactory() {}
}
