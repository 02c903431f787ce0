/*
 * Turns each service-state callback into a record tagged with the cell identity of the last
 * registered network entry, registers itself for those callbacks on creation, and passes every
 * record to the base class's submit.
 */
package com.tm.cell3

import android.telephony.NetworkRegistrationInfo
import com.tm.time.TimeUtils
import com.tm.counters.ServiceStateInfo
import com.tm.identity.CellRecord
import com.tm.log.SdkCore

class CellServiceStateTrace : ServiceStateTrace() {

    init {
        SdkCore.instance!!.roObserver.serviceStateCallbacks.register(this)
    }

    /**
     * If no entry reports isRegistered, the record falls back to CellRecord.defaultIdentity(null,
     * null).
     */
    override fun create(serviceState: ServiceStateInfo, subscriptionId: Int): Record {
        return ServiceStateTrace.Record(
            TimeUtils.currentTimeMillis(), subscriptionId, serviceState,
            serviceState.serviceState.networkRegistrationInfoList
                .lastOrNull(NetworkRegistrationInfo::isRegistered)
                ?.run { CellRecord.buildFromCellIdentity(cellIdentity) }
                ?: CellRecord.defaultIdentity(null, null)
        )
    }

    override fun emit(record: Record) {
        submit(record)
    }
}
