/*
 * Picks the most recently used package from usage stats and keeps only app state events whose
 * state is in a given set; neither method holds any state.
 */
package com.tm.util

import android.app.usage.UsageStats
import com.tm.usage.AppStateEvent
import java.util.SortedMap
import java.util.TreeMap

object AppUsageUtil {
    fun getMostRecentPackage(usageStats: List<UsageStats>): String? {
        if (usageStats.isEmpty()) return null

        // sort by lastTimeUsed
        val sortedApps: SortedMap<Long, UsageStats> = TreeMap()
        // Because entries are keyed by lastTimeUsed, apps with equal times collapse into one, and
        // the later entry in the list wins. For example, two apps both last used at 500 leave only
        // the second.
        for (usageStatsForPackage in usageStats) {
            sortedApps[usageStatsForPackage.getLastTimeUsed()] = usageStatsForPackage
        }
        return if (!sortedApps.isEmpty()) {
            sortedApps[sortedApps.lastKey()]!!.getPackageName()
        } else {
            null
        }
    }

    fun filterByType(
        validTypes: java.util.ArrayList<AppStateEvent.AppState>,
        list: List<AppStateEvent>?
    ): java.util.ArrayList<AppStateEvent> {
        val newList = java.util.ArrayList<AppStateEvent>()

        if (list != null) for (event in list) {
            if (validTypes.contains(event.state)) {
                newList.add(event)
            }
        }
        return newList
    }
}
