/*
 * Turns the device's current conditions into one SkipReason for the connection test. Conditions
 * are checked in a fixed priority order and the first match wins; NONE lets the test run.
 */
package com.tm.connectiontest

import com.tm.consent.FeatureFlags
import com.tm.counters.ServiceStateInfo

object SkipReasonResolver {
    fun resolve(
        permissions: FeatureFlags,
        cellular: Boolean,
        wifi: Boolean,
        roaming: Boolean,
        dozeMode: Boolean,
        serviceState: ServiceStateInfo?,
    ): SkipReason =
        when {
            dozeMode -> SkipReason.DOZE_MODE
            // Wifi is checked before service state, so a wifi test is not blocked by missing
            // cellular service. Example: wifi and cellular both connected with conntestWifi on
            // gives NONE.
            wifi -> when {
                !permissions.conntestWifi -> SkipReason.PERMISSION_MODULE_DISABLED
                else -> SkipReason.NONE
            }
            serviceState == null || (serviceState.getStateOrDefault(-1) != 0) ->
                SkipReason.SERVICE_STATE
            cellular -> when {
                !permissions.conntestMobile -> SkipReason.PERMISSION_MODULE_DISABLED
                // Roaming blocks the test only when conntestRoam is off, and only after the mobile
                // permission itself passes.
                roaming && !permissions.conntestRoam -> SkipReason.ROAMING
                else -> SkipReason.NONE
            }
            !cellular && !wifi -> SkipReason.NO_NETWORK
            else -> SkipReason.OTHER
        }
}
