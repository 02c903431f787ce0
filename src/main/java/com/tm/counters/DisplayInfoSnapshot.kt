/*
 * Captures one TelephonyDisplayInfo reading as an immutable value and writes it into a JsonObject
 * when asked for a result. The companion factory copies the platform object's fields and reads
 * roaming only on UPSIDE_DOWN_CAKE or later. onResult applies the same API check before writing
 * that field, so older devices never emit the isDisplayRoaming key.
 */
package com.tm.counters

import android.os.Build
import android.telephony.TelephonyDisplayInfo
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.cell.DeviceUtils
import com.tm.core2.ServiceLocator

class DisplayInfoSnapshot(
    val networkType: Int,
    val overridingNetworkType: Int,
    val isDisplayRoaming: Boolean
) : ResultListener {

    /**
     * Set once at construction. Because it takes part in equals and hashCode, two snapshots with
     * identical telephony fields taken at different times are unequal.
     */
    val timestamp = DeviceUtils.getCurrentTimeMillis()

    override fun onResult(message: JsonObject) {
        message.apply {
            putTimestamp(timestamp, "ts")
            putInt("networkType", networkType)
            putInt("overridingNetworkType", overridingNetworkType)
            if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
                putBoolean("isDisplayRoaming", isDisplayRoaming)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayInfoSnapshot) return false
        return timestamp == other.timestamp &&
                networkType == other.networkType &&
                overridingNetworkType == other.overridingNetworkType &&
                isDisplayRoaming == other.isDisplayRoaming
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals compares, using a multiplier of 31, so equal
        // snapshots always hash alike.
        return 31 * (31 * (31 * timestamp.hashCode() + networkType) + overridingNetworkType) + isDisplayRoaming.hashCode()
    }

    override fun toString(): String {
        return "NPTelephonyDisplayInfo(ts=$timestamp" +
                ", networkType=$networkType" +
                ", overridingNetworkType=$overridingNetworkType" +
                ", isDisplayRoaming=$isDisplayRoaming)"
    }

    companion object DisplayInfoFactory {
        fun fromDisplayInfo(displayInfo: TelephonyDisplayInfo): DisplayInfoSnapshot = DisplayInfoSnapshot(
            displayInfo.networkType,
            displayInfo.overrideNetworkType,
            if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) displayInfo.isRoaming else false
        )
    }
}
