/*
 * Appends a JSON report of screen-on time since the previous report to a StringBuilder.
 * appendReport takes app state events between lastReportTime and now and pairs each interactive
 * event with the next non-interactive one to form intervals. It groups those intervals with an
 * ItemGrouper and writes per-bucket counts and total durations. The window end is then saved both
 * in lastReportTime and through CorePrefs, so consecutive calls cover adjacent windows.
 */
package com.tm.screenusage

import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.core2.ServiceLocator
import com.tm.events.CorePrefs
import com.tm.time.TimeUtils
import com.tm.timekey.ItemGrouper
import com.tm.usage.AppStateEvent
import com.tm.util.AppUsageUtil
import java.util.Collections

open class ScreenUsageReporter {

    var lastReportTime = CorePrefs.getScreenLastTrigger(DeviceUtils.getCurrentTimeMillis())

    fun appendReport(builder: StringBuilder) {
        var lastInteractionTs: Long = 0

        // When getSdkVersion is below 28, nothing is appended and lastReportTime is not advanced.
        if (ServiceLocator.getSdkVersion() < 28) {
            return
        }

        val startTs = lastReportTime

        val endTs = DeviceUtils.getCurrentTimeMillis()

        val appStateEvents = ServiceLocator.getInstance().wifiProvider.getEvents(startTs, endTs)

        val wantedStates = ArrayList<AppStateEvent.AppState>()
        wantedStates.add(AppStateEvent.AppState.SCREEN_INTERACTIVE)
        wantedStates.add(AppStateEvent.AppState.SCREEN_NON_INTERACTIVE)

        val filtered = AppUsageUtil.filterByType(wantedStates, appStateEvents)

        val screenStateIntervals = ArrayList<UsageCounters>()

        // Sorting before the loop matters because the pairing below assumes the events arrive in
        // time order.
        Collections.sort(filtered, ByStartTimeComparator())

        // A repeated interactive event moves the interval start to the later event. A
        // non-interactive event with no open start (lastInteractionTs 0), or one not after that
        // start, is skipped, and a start still open at endTs is dropped.
        for (event in filtered) {
            val state = event.state
            val ts = event.timestamp

            // find the intervals when screen was interactive
            if (state == AppStateEvent.AppState.SCREEN_INTERACTIVE) {
                // The start of interactive state
                lastInteractionTs = ts
            } else if (state == AppStateEvent.AppState.SCREEN_NON_INTERACTIVE && ts > lastInteractionTs &&
                lastInteractionTs > 0
            ) {
                // end of interactive period

                val interval = UsageCounters()

                // The duration field holds the end timestamp, not a length; the length is computed
                // later as duration minus timestamp. For example, interactive at 1000 and
                // non-interactive at 4000 give timestamp 1000 and duration 4000, which contributes
                // 3000.
                if (lastInteractionTs < ts) {
                    interval.timestamp = lastInteractionTs
                    interval.duration = ts
                } else {

                    interval.timestamp = ts
                    interval.duration = lastInteractionTs
                }

                // Clears the start, so the next interval needs a new interactive event.
                lastInteractionTs = 0

                screenStateIntervals.add(interval)
            }
        }

        // Groups the intervals into buckets through DayHourBucketFactory; the code of the bucket
        // mode is written as the aggregates type.
        val coalesce = ItemGrouper(DayHourBucketFactory())
        coalesce.groupItems(screenStateIntervals)

        val scrusage = JsonObject()
        val el = JsonObject()

        el.putInt("version", 1)
        el.put(TimeUtils.formatTimestampWithOffset(startTs), "startTs")
        el.put(TimeUtils.formatTimestampWithOffset(endTs), "endTs")

        val bucketType = coalesce.keyFunction.mode
        val groups = coalesce.groups

        val aggregates = JsonObject()
        aggregates.putInt("type", bucketType.code)

        for (bucketId in groups.keys) {
            val entries = groups[bucketId]
            val obj = JsonObject()

            obj.putSerializable("key", bucketId)
            // cnt is the number of intervals in the bucket, and dur is the sum of their lengths.
            obj.putInt("cnt", entries!!.size)

            var duration: Long = 0
            for (c in entries) {
                duration += c.duration - c.timestamp
            }

            obj.putLong("dur", duration)

            aggregates.put(obj, "entry")
        }

        el.put(aggregates, "aggregates")

        scrusage.put(el, "screenusage")

        builder.append(scrusage.toString())

        // Advancing only after the report is built keeps the next window starting exactly at this
        // endTs.
        lastReportTime = endTs
        CorePrefs.setScreenLastTrigger(endTs)
    }
}
