/*
 * Reads app usage from a UsageStatsManager obtained lazily from the Application. queryUsageEvents
 * walks the event stream for a time range, converting each event into an AppStateEvent, and
 * queryUsageStats passes its arguments through.
 */
package com.tm.core2

import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.usage.AppStateEvent
import com.tm.usage.AppStateEvent.AppState
import com.tm.netapi.UsageListener

class UsageStatsProvider(@JvmField val context: Application) : UsageListener {

    @JvmField
    val usageStatsManagerLazy = lazy {
        context.getSystemService(UsageStatsManager::class.java)
    }

    fun queryUsageEvents(startTime: Long, endTime: Long): ArrayList<AppStateEvent> {
        val events = usageStatsManagerLazy.value?.queryEvents(startTime, endTime)

        return ArrayList<AppStateEvent>().apply {
            // A null manager or event stream leaves the list empty; an event getNextEvent does not
            // fill is skipped, and a null package name becomes an empty string.
            while (events != null && events.hasNextEvent()) {
                val event = UsageEvents.Event()
                if (events.getNextEvent(event)) {
                    val timestamp = event.timeStamp
                    val packageName = event.packageName
                    val className = event.className
                    val appState = AppState.fromCode(event.eventType)

                    val appStateEvent = AppStateEvent().apply {
                        this.timestamp = timestamp
                        this.packageName = packageName.orEmpty()
                        this.state = appState
                    }

                    add(appStateEvent)
                }
            }
        }
    }

    fun queryUsageStats(intervalType: Int, startTime: Long, endTime: Long): List<UsageStats> =
        usageStatsManagerLazy.value?.queryUsageStats(intervalType, startTime, endTime)
            ?: emptyList()
}
