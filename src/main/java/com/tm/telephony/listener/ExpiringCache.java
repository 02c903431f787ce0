/*
 * Holds a map of entries and a separate order list, and prunes the map by time. removeExpired
 * drops every map entry that ValueBelowThresholdFilter matches for the current time and returns
 * true if any entries remain. The order list is not touched.
 */
package com.tm.telephony.listener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.tm.cell.DeviceUtils;

import kotlin.collections.CollectionsKt;

public final class ExpiringCache {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final ArrayList order = new ArrayList();

    public final boolean removeExpired() {
        long currentTimeMillis = DeviceUtils.getCurrentTimeMillis();
        LinkedHashMap linkedHashMap = this.entries;
        CollectionsKt.removeAll(linkedHashMap.entrySet(), new ValueBelowThresholdFilter(currentTimeMillis));
        return !linkedHashMap.isEmpty();
    }
}
