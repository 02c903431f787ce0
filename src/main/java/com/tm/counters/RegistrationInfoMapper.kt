/*
 * Converts a platform NetworkRegistrationInfo into a NetworkRegistrationSnapshot, so a stream of
 * registrations can be mapped in one call. Each getter is read once. Fields added in later API
 * levels are read only behind ServiceLocator's version checks and otherwise keep fixed defaults,
 * which the snapshot then leaves out when it serializes.
 */
package com.tm.counters

import android.os.Build
import android.telephony.NetworkRegistrationInfo
import com.tm.core2.ServiceLocator
import com.tm.identity.CellRecord
import java.util.function.Function

class RegistrationInfoMapper(private val factory: NetworkRegistrationSnapshot.SnapshotFactory) :
    Function<NetworkRegistrationInfo, NetworkRegistrationSnapshot> {

    override fun apply(registrationInfo: NetworkRegistrationInfo): NetworkRegistrationSnapshot {
        val accessNetworkTechnology = registrationInfo.accessNetworkTechnology
        val availableServices = registrationInfo.availableServices
        // A missing cell identity yields an unspecified CellRecord, so the snapshot never holds
        // null here.
        val cellIdentity = registrationInfo.cellIdentity?.let { CellRecord.fromIdentity(it) } ?: CellRecord.createUnspecified(null, null)
        val domain = registrationInfo.domain
        // A null PLMN is stored as an empty string because the snapshot field is non-nullable.
        val registeredPlmn = registrationInfo.registeredPlmn ?: ""
        val transportType = registrationInfo.transportType

        // These stay false below UPSIDE_DOWN_CAKE, where the platform getters are not read.
        var isNetworkRegistered = false
        var isNetworkRoaming = false
        var isNetworkSearching = false
        val isNetworkRegisteredAvailable = ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        if (isNetworkRegisteredAvailable) {
            isNetworkRegistered = registrationInfo.isNetworkRegistered
            isNetworkRoaming = registrationInfo.isNetworkRoaming
            isNetworkSearching = registrationInfo.isNetworkSearching
        }

        // Below VANILLA_ICE_CREAM these defaults apply: not non-terrestrial, and a reject cause of
        // 0.
        var isNonTerrestrialNetwork = false
        var rejectCause = 0
        val isNtnAvailable = ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.VANILLA_ICE_CREAM)
        if (isNtnAvailable) {
            isNonTerrestrialNetwork = registrationInfo.isNonTerrestrialNetwork
            rejectCause = registrationInfo.rejectCause
        }

        return NetworkRegistrationSnapshot(
            accessNetworkTechnology,
            availableServices,
            cellIdentity,
            domain,
            registeredPlmn,
            transportType,
            isNetworkRegistered,
            isNetworkRoaming,
            isNetworkSearching,
            isNonTerrestrialNetwork,
            rejectCause
        )
    }
}
