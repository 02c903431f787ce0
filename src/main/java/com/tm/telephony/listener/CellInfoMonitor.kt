/*
 * Turns registered-cell updates from a telephony callback into cell location events for this
 * monitor's listeners, on top of the cell tracking set up in CellMonitorBase. The callback is
 * registered only while a network connection exists. Otherwise the monitor waits in the idle
 * registry and tries again when idle ends.
 */
package com.tm.telephony.listener

import com.tm.cell.NetworkUtils
import android.telephony.CellInfo
import android.telephony.TelephonyCallback
import com.tm.cell2.CellState
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider

class CellInfoMonitor(telephonyProvider: TelephonyProvider) : CellMonitorBase(telephonyProvider), IdleListener {

	val cellInfoCallback = CellInfoCallback()

	override fun onIdleEnter() {
	}

	override fun onIdleExit() {
		// Removing first means each idle exit is handled once; re-adding below queues another try
		// while still offline.
		SdkCore.instance!!.moduleRegistry.idleRegistry.remove(this)
		if (NetworkUtils.isNetworkConnected()) {
			telephonyProvider.registerTelephonyCallback(cellInfoCallback)
		} else {
			SdkCore.instance!!.moduleRegistry.idleRegistry.add(this)
		}
	}

	override fun onFirstListenerAdded() {
		// super runs first, so the base observers are added even when the callback registration
		// waits for idle exit.
		super.onFirstListenerAdded()
		if (NetworkUtils.isNetworkConnected()) {
			telephonyProvider.registerTelephonyCallback(cellInfoCallback)
		} else {
			SdkCore.instance!!.moduleRegistry.idleRegistry.add(this)
		}
	}

	override fun onLastListenerRemoved() {
		SdkCore.instance!!.moduleRegistry.idleRegistry.remove(this)
		telephonyProvider.unregisterTelephonyCallback(cellInfoCallback)
		super.onLastListenerRemoved()
	}

	inner class CellInfoCallback : TelephonyCallback(), TelephonyCallback.CellInfoListener {
		override fun onCellInfoChanged(cellInfos: List<CellInfo>) {
			// Only the first cell flagged as registered is used; if none is registered, null is
			// passed to CellState.fromCellInfo.
			val current = cellInfos.firstOrNull(CellInfo::isRegistered)
			val cellState = CellState.fromCellInfo(current)
			listeners.forEach { listener -> listener.onCellLocation(cellState, telephonyProvider.getSubscriptionId()) }
		}
	}
}
