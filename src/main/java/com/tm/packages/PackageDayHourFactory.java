/*
 * Supplies the grouping key for PACKAGE_DAY_HOUR mode, turning each UsageRecord into a DayHourKey
 * built from its label and timestamp.
 */
package com.tm.packages;

import com.tm.timekey.CellBucketItem;
import com.tm.timekey.DayHourKey;
import com.tm.timekey.GroupingMode;
import com.tm.timekey.ItemGrouper;

class PackageDayHourFactory implements ItemGrouper.GroupKeyFunction {
    @Override
    public final GroupingMode getMode() {
        return GroupingMode.PACKAGE_DAY_HOUR;
    }

    @Override
    public final CellBucketItem keyOf(Object item) {
        // Items of any other type throw ClassCastException here.
        UsageRecord usageRecord = (UsageRecord) item;
        return new DayHourKey(usageRecord.label, usageRecord.timestamp);
    }

    public PackageDayHourFactory() {}
}
