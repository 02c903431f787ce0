/*
 * History entry holding a NetworkType enum whose ids map mobile to 0 and WiFi to 1.
 */
package com.ixvoza.netperform.speedtest.history

import com.tm.cell.DeviceUtils
import com.tm.speedtest2.SpeedTestRecord
import com.tm.speedtest2.TriggerType

/**
 * history entry
 */
class SpeedTestEntry {
    enum class NetworkType(val id: Int) {
        MOBILE(0),
        WIFI(1);

        fun toInteger(): Int {
            return id
        }

        companion object
    }

    /**
     * Each construction creates a user-initiated SpeedTestRecord stamped with the current time.
     */
    init {
        val testRecord = SpeedTestRecord(
            DeviceUtils.getCurrentTimeMillis(),
            TriggerType.USER_INITIATED
        )
    }
}
