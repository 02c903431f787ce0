package com.tm.screenusage;

import com.tm.timekey.CellBucketItem;
import com.tm.timekey.DayHourBucket;
import com.tm.timekey.GroupingMode;
import com.tm.timekey.ItemGrouper.GroupKeyFunction;

class DayHourBucketFactory implements GroupKeyFunction<UsageCounters> {
    /**
     * Every value gets the same "unknown" label, so only day and hour separate buckets.
     */
    @Override public CellBucketItem keyOf(final UsageCounters value) {
        return new DayHourBucket("unknown", value.timestamp);
    }

    @Override public GroupingMode getMode() {
        return GroupingMode.DAY_HOUR;
    }

    public DayHourBucketFactory() {}
}
