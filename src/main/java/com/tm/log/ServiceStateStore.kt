/*
 * Keeps the latest service state per subscriber id, and currentServiceState reads the entry for
 * the data domain's id.
 */
package com.tm.log

import com.tm.core2.ServiceLocator
import com.tm.counters.ServiceStateInfo
import com.tm.telephony.listener.ServiceStateListener

class ServiceStateStore : ServiceStateListener {
    val serviceStates = LinkedHashMap<Int, ServiceStateInfo?>()

    override fun onServiceState(serviceState: ServiceStateInfo, subscriberId: Int) {
        serviceStates[subscriberId] = serviceState
    }

    /**
     * An id with no entry falls back to the one stored under -1, or null when neither exists.
     */
    fun getServiceState(dataSimSlot: Int): ServiceStateInfo? {
        return if (serviceStates.containsKey(dataSimSlot)) serviceStates[dataSimSlot] else serviceStates[-1]
    }

    val currentServiceState: ServiceStateInfo?
        get() = getServiceState(ServiceLocator.getDomainId(ServiceLocator.NetworkDomain.DATA))
}
