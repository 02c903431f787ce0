/*
 * Holds a flattened copy of one network registration entry and writes it into a JsonObject as a
 * ResultListener. RegistrationInfoMapper fills the fields. Newer fields are written only when the
 * running API level is high enough to have produced them.
 */
package com.tm.counters

import android.os.Build
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.core2.ServiceLocator
import com.tm.identity.CellRecord

class NetworkRegistrationSnapshot(
    private val accessNetworkTechnology: Int,
    private val availableServices: List<Int>,
    private val cellIdentity: CellRecord,
    private val domain: Int,
    private val registeredPlmn: String,
    private val transportType: Int,
    private val isNetworkRegistered: Boolean,
    private val isNetworkRoaming: Boolean,
    private val isNetworkSearching: Boolean,
    private val isNonTerrestrialNetwork: Boolean,
    private val rejectCause: Int
) : ResultListener {

    override fun onResult(message: JsonObject) {
        message.apply {
            putInt("accessNetworkTechnology", accessNetworkTechnology)
            putJoined("availableServices", availableServices)
            putSerializable("cellIdentity", cellIdentity)
            putInt("domain", domain)
            put(registeredPlmn, "registeredPlmn")
            putInt("transportType", transportType)
            // Below UPSIDE_DOWN_CAKE these three flags hold the mapper's false defaults, so the
            // keys are left out rather than reported.
            if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
                putBoolean("isNetworkRegistered", isNetworkRegistered)
                putBoolean("isNetworkRoaming", isNetworkRoaming)
                putBoolean("isNetworkSearching", isNetworkSearching)
            }
            if (ServiceLocator.Accessors.isApiLevelAtLeast(Build.VERSION_CODES.VANILLA_ICE_CREAM)) {
                putBoolean("isNonTerrestrialNetwork", isNonTerrestrialNetwork)
                putInt("rejectCause", rejectCause)
            }
        }
    }

    /**
     * Empty companion; the only use shown is as the argument handed to RegistrationInfoMapper.
     */
    companion object SnapshotFactory
}
