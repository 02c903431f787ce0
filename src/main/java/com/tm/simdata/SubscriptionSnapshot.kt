/*
 * Captures one SIM subscription's values at a moment and serialises them for a report. The
 * companion factory copies fields from a SubscriptionInfo, or returns a placeholder when the SDK
 * is too old or no info is given. Several mutable fields are filled in by callers after
 * construction. equals and hashCode compare every field except timestamp and
 * networkOffloadEnabled, so snapshots taken at different times with the same values are equal.
 */
package com.tm.simdata

import android.os.Build
import android.telephony.SubscriptionInfo
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.core2.ServiceLocator

open class SubscriptionSnapshot(
    val timestamp: Long,
    val carrierName: String,
    val countryIso: String?,
    val dataRoaming: Int,
    val displayName: String,
    @JvmField val mcc: Int,
    @JvmField val mnc: Int,
    val simSlotIndex: Int,
    @JvmField val subscriptionId: Int,
    val embedded: Boolean,
    val iccId: String?,
) {
    /**
     * Mutable fields other than networkOffloadEnabled take part in equals and hashCode, so they
     * should be set before a snapshot is used as a hash key.
     */
    @JvmField var voiceEnabled = false
    @JvmField var dataEnabled = false
    @JvmField var deviceId = ""
    @JvmField var tac = ""
    @JvmField var simInstanceId = ""
    @JvmField var simInstanceIdRaw = ""
    /**
     * Written by toReportString but excluded from equals and hashCode.
     */
    @JvmField var networkOffloadEnabled: Boolean = false

    /**
     * Placeholder values: -1 for the timestamp and every Int, empty strings, and false for
     * embedded.
     */
    private constructor():this(-1,
        "",
        "",
        -1,
        "",
        -1,
        -1,
        -1,
        -1,
        false,
        "",)

    companion object {
        fun fromSubscriptionInfo(subscriptionInfo: SubscriptionInfo?): SubscriptionSnapshot {
            // Needs an SDK above LOLLIPOP, so 22 or later, and a non-null info; anything else
            // yields the placeholder.
            return if (ServiceLocator.getSdkVersion() > Build.VERSION_CODES.LOLLIPOP && subscriptionInfo != null) {
                // Null carrier and display names become empty strings; isEmbedded is read only on
                // P or later and is false otherwise.
                SubscriptionSnapshot(
                    timestamp = DeviceUtils.getCurrentTimeMillis(),
                    carrierName = subscriptionInfo.carrierName?.toString() ?: "",
                    countryIso = subscriptionInfo.countryIso,
                    dataRoaming = subscriptionInfo.dataRoaming,
                    displayName = subscriptionInfo.displayName?.toString() ?: "",
                    mcc = subscriptionInfo.mcc,
                    mnc = subscriptionInfo.mnc,
                    simSlotIndex = subscriptionInfo.simSlotIndex,
                    subscriptionId = subscriptionInfo.subscriptionId,
                    embedded =
                        ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.P &&
                        subscriptionInfo.isEmbedded,
                    iccId = subscriptionInfo.iccId
                )
            } else {
                SubscriptionSnapshot()
            }
        }
    }

    /**
     * Wraps the fields in one inner object keyed by the index plus "e" (idx 2 gives key "2e") and
     * returns the outer object's string. The inner object holds version 1 and every field except
     * iccId.
     */
    fun toReportString(idx: Int): String {

        val json = JsonObject()
        val event = JsonObject()
        event.putInt("v", 1)

        event.putTimestamp(timestamp, "ts")
        event.put(carrierName, "cn")
        event.put(displayName, "dn")
        event.put(countryIso, "ci")
        event.putInt("dr", dataRoaming)
        event.putInt("mcc", mcc)
        event.putInt("mnc", mnc)
        event.putInt("ssi", simSlotIndex)
        event.putInt("sid", subscriptionId)
        event.putBoolean("dv", voiceEnabled)
        event.putBoolean("dd", dataEnabled)
        event.put(deviceId, "devid")
        event.put(tac, "tac")
        event.put(simInstanceId, "siid")
        event.put(simInstanceIdRaw, "siidr")
        event.putBoolean("embd", embedded)
        event.putBoolean("networkOffloadEnabled", networkOffloadEnabled)
        json.putObject("${idx}e", event)

        return json.toString()
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals a plain
        // SubscriptionSnapshot.
        if (other == null || javaClass != other.javaClass) return false

        other as SubscriptionSnapshot

        if (dataRoaming != other.dataRoaming) return false
        if (mcc != other.mcc) return false
        if (mnc != other.mnc) return false
        if (simSlotIndex != other.simSlotIndex) return false
        if (subscriptionId != other.subscriptionId) return false
        if (voiceEnabled != other.voiceEnabled) return false
        if (dataEnabled != other.dataEnabled) return false
        if (embedded != other.embedded) return false
        if (carrierName != other.carrierName) return false
        if (displayName != other.displayName) return false
        if (countryIso != other.countryIso) return false
        if (deviceId != other.deviceId) return false
        if (tac != other.tac) return false
        if (simInstanceId != other.simInstanceId) return false
        if (simInstanceIdRaw != other.simInstanceIdRaw) return false
        if (iccId != other.iccId) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, multiplying by 31 at each step. The nullable
     * countryIso and iccId use Kotlin's null-safe hashCode, which gives 0 for null.
     */
    final override fun hashCode(): Int {
        var result = carrierName.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + countryIso.hashCode()
        result = 31 * result + dataRoaming
        result = 31 * result + mcc
        result = 31 * result + mnc
        result = 31 * result + simSlotIndex
        result = 31 * result + subscriptionId
        result = 31 * result + (if (voiceEnabled) 1 else 0)
        result = 31 * result + (if (dataEnabled) 1 else 0)
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + tac.hashCode()
        result = 31 * result + simInstanceId.hashCode()
        result = 31 * result + simInstanceIdRaw.hashCode()
        result = 31 * result + iccId.hashCode()
        result = 31 * result + (if (embedded) 1 else 0)
        return result
    }

}
