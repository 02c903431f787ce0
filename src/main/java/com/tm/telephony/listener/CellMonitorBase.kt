/*
 * Merges cell location and signal strength events for one subscription into CellInfoRecord values
 * and hands them to CellInfoListener listeners. It joins the registry's cell location and network
 * type observers only while it has listeners, gets their updates through onCellInfo and
 * onCellSignal, and sends every record through dispatchUpdate. On multi-SIM devices both entry
 * points instead re-read all registered cells through emitCellInfos. In single-SIM mode
 * signalEvaluator keeps the chosen signal between calls, so each report depends on earlier ones.
 */
package com.tm.telephony.listener

import android.os.Build.VERSION_CODES
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellInfoRecord
import com.tm.cell2.CellInfoRecord.InitType
import com.tm.cell2.CellState
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider
import android.telephony.CellInfo
import com.tm.core2.ServiceLocator
import com.tm.signal.CellSignalInfo
import com.tm.signal.SignalTracker
import com.tm.time.TimeUtils

/**
 * Base Class for monitoring changes in the cell environment
 */
open class CellMonitorBase(val telephonyProvider: TelephonyProvider) : CellListener, SignalListener, ListenerRegistryBase<CellInfoListener>() {

    /**
     * Picks the signal strength to report from the serving and the neighbor cells
     */
    val signalEvaluator = SignalTracker()

    final override fun onCellInfo(cellLocation: CellState, cellId: Int) {
        // Events for other subscriptions are dropped, so one instance only reports on its
        // provider's subscription.
        if (telephonyProvider.getSubscriptionId() != cellId) return
        if (telephonyProvider.isMultiSim()) {
            emitCellInfos(InitType.CELL_LOCATION)
        } else {
            // The unknown signal is never forwarded, because dispatchUpdate sends CELL_LOCATION
            // records only to onCellLocation.
            val record = CellInfoRecord(DeviceUtils.getCurrentTimeMillis(), CellSignalInfo.createUnknown(), cellLocation, InitType.CELL_LOCATION)
            dispatchUpdate(record)
        }
    }

    final override fun onCellSignal(signalStrength: CellSignalInfo, cellId: Int) {
        if (telephonyProvider.getSubscriptionId() != cellId) return
        if (telephonyProvider.isMultiSim()) {
            emitCellInfos(InitType.SIGNAL_STRENGTH)
        } else {
            //Track active cell
            val servingTypes = signalEvaluator.sscMonitor
            SignalTracker.record(signalStrength, servingTypes)
            val radioType = signalStrength.type.category
            // Keeps the incoming signal when its radio category is enabled in the serving tracker,
            // or enabled in neither tracker; otherwise the earlier currentInfo stays.
            if (servingTypes.isEnabled(radioType) || !servingTypes.isEnabled(radioType) && !signalEvaluator.cicMonitor.isEnabled(radioType)) {
                signalEvaluator.currentInfo = signalStrength
            }

            //Track neighbor cells
            telephonyProvider.getRegisteredCells()?.let { neighborCells ->
                val timeStamp = DeviceUtils.getCurrentTimeMillis()
                for (neighborRecord in neighborCells) {
                    val neighbor = CellInfoRecord(timeStamp, neighborRecord as CellInfo, InitType.SIGNAL_STRENGTH)
                    val networkState = NetworkUtils.getRadioTechnologyInfo()
                    val neighborSignal = neighbor.signalStrength
                    if (neighborSignal != null) {
                        val neighborTypes = signalEvaluator.cicMonitor
                        SignalTracker.record(neighborSignal, neighborTypes)
                        // The check uses the device's current radio technology, not the neighbor's
                        // own type, and a later matching neighbor overwrites an earlier one.
                        if (!signalEvaluator.sscMonitor.isEnabled(networkState.category) && neighborTypes.isEnabled(networkState.category)) {
                            signalEvaluator.currentInfo = neighborSignal
                        }
                    }
                }
            }

            //Tracking of active/inactive cell finished - dispatch event
            val record = CellInfoRecord(
                DeviceUtils.getCurrentTimeMillis(),
                signalEvaluator.currentInfo,
                SdkCore.getLastCellInfo(telephonyProvider) ?: CellState(),
                InitType.SIGNAL_STRENGTH
            )
            // Sent as SIGNAL_STRENGTH, so listeners only get currentInfo through onSignalChanged;
            // the cell state falls back to an empty CellState when SdkCore has none.
            dispatchUpdate(record)
        }
    }

    override fun onFirstListenerAdded() {
        SdkCore.instance!!.moduleRegistry.cellLocationObserver.add(this)
        SdkCore.instance!!.moduleRegistry.networkTypeObserver.add(this)
    }

    override fun onLastListenerRemoved() {
        SdkCore.instance!!.moduleRegistry.cellLocationObserver.remove(this)
        SdkCore.instance!!.moduleRegistry.networkTypeObserver.remove(this)
    }

    fun emitCellInfos(initType: InitType) {
        val cells = telephonyProvider.getRegisteredCells()
        // Starts as the current time. From JELLY_BEAN_MR1 on, each cell's own time stamp,
        // converted by TimeUtils.toAbsoluteMillis, replaces it; on older versions every cell gets
        // the same time.
        var timestamp = DeviceUtils.getCurrentTimeMillis()
        for (cell in cells) {
            val record = cell as CellInfo
            if (ServiceLocator.Accessors.getSdkVersion() >= VERSION_CODES.JELLY_BEAN_MR1) {
                timestamp = TimeUtils.toAbsoluteMillis(record.timeStamp)
            }
            dispatchUpdate(CellInfoRecord(timestamp, record, initType))
        }
    }

    fun dispatchUpdate(record: CellInfoRecord) {
        listeners.forEach { listener ->
            val type = record.initType
            // Only SIGNAL_STRENGTH and CELL_LOCATION reach listeners; a record with any other
            // initType goes to none of them.
            if (type == InitType.SIGNAL_STRENGTH) listener.onSignalChanged(record.signalStrength, telephonyProvider.getSubscriptionId())
            if (type == InitType.CELL_LOCATION) listener.onCellLocation(record.cellLocation, telephonyProvider.getSubscriptionId())
        }
    }
}
