/*
 * Listens for cell location changes by adding the LISTEN_CELL_LOCATION flag through
 * TelephonyStateObserver, and reports each change to SignalListener listeners as onCellInfo with
 * the subscription id. As in the callback-based monitors, adding the flag waits for a network
 * connection and uses the idle registry to try again on idle exit.
 */
package com.tm.telephony.listener

import android.telephony.CellLocation
import android.telephony.PhoneStateListener.LISTEN_CELL_LOCATION
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellState
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider

@Suppress("DEPRECATION")
class LegacyCellLocationMonitor(telephonyProvider: TelephonyProvider) : TelephonyStateObserver<SignalListener>(telephonyProvider), IdleListener {

	override fun onIdleEnter() {
	}

	override fun onIdleExit() {
		SdkCore.instance!!.moduleRegistry.idleRegistry.remove(this)
		if (NetworkUtils.isNetworkConnected()) {
			addListenFlags(LISTEN_CELL_LOCATION)
		} else {
			SdkCore.instance!!.moduleRegistry.idleRegistry.add(this)
		}
	}

	override fun onFirstListenerAdded() {
		if (NetworkUtils.isNetworkConnected()) {
			addListenFlags(LISTEN_CELL_LOCATION)
		} else {
			SdkCore.instance!!.moduleRegistry.idleRegistry.add(this)
		}
	}

	override fun onLastListenerRemoved() {
		SdkCore.instance!!.moduleRegistry.idleRegistry.remove(this)
		// Leaving the idle registry first stops a later idle exit from adding the flag back after
		// all listeners are gone.
		removeListenFlags(LISTEN_CELL_LOCATION)
	}

	override fun onCellLocationChanged(location: CellLocation?) {
		// location may be null and is passed on unchanged to CellState.fromCellLocation.
		val cellState = CellState.fromCellLocation(location, NetworkUtils.createNetworkInfo(telephonyProvider))
		listeners.forEach { listener -> listener.onCellInfo(cellState, telephonyProvider.getSubscriptionId()) }
	}
}
