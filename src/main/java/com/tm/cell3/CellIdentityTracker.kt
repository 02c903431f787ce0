/*
 * Keeps the most recent cell identity for each subscription and attaches it to each service-state
 * record that the ServiceStateTrace base asks this class to build. Cell location callbacks fill
 * the map, createRecord reads it through getIdentity, and emit passes the finished record to the
 * event scheduler.
 */
package com.tm.cell3

import com.tm.cell.DeviceUtils
import com.tm.counters.ServiceStateInfo
import com.tm.cell2.CellState
import com.tm.identity.CellRecord
import com.tm.ims.Schedulers
import com.tm.log.SdkCore
import com.tm.signal.CellSignalInfo
import com.tm.telephony.listener.CellInfoListener
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import tasks.EmitRunnable

/**
 * Tracks cell identities from cell location callbacks and enriches service state
 * records with the latest CellRecord for each subscription.
 */
class CellIdentityTracker : ServiceStateTrace(), CellInfoListener {

    /**
     * Each location callback replaces the previous entry for that subscription.
     */
    @JvmField
    val identities = LinkedHashMap<Int, CellRecord>()  // subscriptionId -> cell identity

    /**
     * Callbacks can arrive as soon as the constructor runs, and SdkCore.instance must already be
     * set, or the !! throws.
     */
    init {
        SdkCore.instance!!.moduleRegistry.let {
            it.addCallListener(this)
            it.imsObserver.addListener(this)
        }
    }

    override fun onCellLocation(roCellLocation: CellState, subscriptionId: Int) {
        identities[subscriptionId] = CellRecord.fromCellLocation(roCellLocation)
    }

    override fun onSignalChanged(roSignalStrength: CellSignalInfo, subscriptionId: Int) {
    }

    override fun createRecord(serviceState: ServiceStateInfo, subscriptionId: Int): ServiceStateTrace.Record {
        val identity = getIdentity(subscriptionId)
        return Record(DeviceUtils.getCurrentTimeMillis(), subscriptionId, serviceState, identity)
    }

    override fun emit(record: ServiceStateTrace.Record) {
        // The record is emitted five seconds after it is created, not right away.
        Schedulers.eventScheduler.scheduleOnce(EmitRunnable(this, record), 5, TimeUnit.SECONDS)
    }

    fun getIdentity(subscriptionId: Int): CellRecord {
        val defaultIdentity = CellRecord.createUnspecified(null, null)

        // A subscription that has had no location callback yet gets an unspecified CellRecord.
        if (identities.containsKey(subscriptionId)) return identities[subscriptionId]!!

        return defaultIdentity
    }
}
