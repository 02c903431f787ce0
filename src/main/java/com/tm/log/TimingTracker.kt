/*
 * Accumulates timing counters between reports. accumulatePause adds whole elapsed seconds since
 * the last update. appendAndReset writes the counters as JSON and starts a new period.
 */
package com.tm.log

import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.events.CorePrefs
import com.tm.events.PersistedStatsStore

class TimingTracker {
    var lastTimestamp: Long = 0
    var accumulatedSeconds: Int = 0
    var rsCount: Int = 0
    var lastUpdateTime: Long = 0
    var drsCount: Int = 0
    var mpCount: Int = 0
    var plmValue: Long = 0L

    /**
     * ptt is whole seconds since the previous call's timestamp and is skipped on the first call.
     * paut adds the seconds since lastUpdateTime, so 30 stored plus 4500 ms gives 34. The counters
     * and reboot number reset afterwards, but plmValue does not.
     */
    fun appendAndReset(stringBuilder: StringBuilder, timestamp: Long, currentUpdateTime: Long) {
        val timingJson = JsonObject()
        if (lastTimestamp > 0) {
            timingJson.putLong("ptt", (timestamp - lastTimestamp) / 1000L)
        }
        timingJson.putLong("paut", accumulatedSeconds + (currentUpdateTime - lastUpdateTime) / 1000L)
        timingJson.putInt("pars", rsCount)
        timingJson.putInt("pdrs", drsCount)
        timingJson.putInt("pmp", mpCount)
        timingJson.putTimestamp(plmValue, "plm")
        timingJson.putInt("preb", CorePrefs.getIntPref("reboot.number", 0))

        val lastMessagePacked: Long = PersistedStatsStore.lastDailyMessagePackedTs
        timingJson.putTimestamp(lastMessagePacked, "pldm")
        stringBuilder.append(timingJson.toString())

        lastTimestamp = timestamp
        lastUpdateTime = currentUpdateTime
        accumulatedSeconds = 0
        rsCount = 0
        drsCount = 0
        mpCount = 0
        CorePrefs.setRebootNumber(0)
    }
    fun accumulatePause() {
        val now = DeviceUtils.getElapsedRealtime()
        // Skipped before the first update and when the clock has not moved forward; any part of a
        // second is dropped.
        if (lastUpdateTime > 0 && now > lastUpdateTime) {
            accumulatedSeconds += ((now - lastUpdateTime) / 1000L).toInt()
        }
        lastUpdateTime = now
    }
}
