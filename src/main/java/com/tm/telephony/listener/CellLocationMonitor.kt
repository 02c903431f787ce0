/*
 * Forwards cell location changes from a telephony callback to SignalListener listeners as
 * onCellInfo calls, tagged with the provider's subscription id. Registration waits for a network
 * connection: without one, the monitor joins the idle registry, and onIdleExit either registers
 * the callback or re-adds itself for another try.
 */
package com.tm.telephony.listener

import android.telephony.CellLocation
import android.telephony.TelephonyCallback
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellState
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider

class CellLocationMonitor(val telephonyProvider: TelephonyProvider) : ListenerRegistryBase<SignalListener>(), IdleListener {

	val callback = CellLocationCallback()

	override fun onIdleEnter() {
	}

	override fun onIdleExit() {
		SdkCore.instance!!.moduleRegistry.idleRegistry.remove(this)
		if (NetworkUtils.isNetworkConnected()) {
			telephonyProvider.registerTelephonyCallback(callback)
		} else {
			SdkCore.instance!!.moduleRegistry.idleRegistry.add(this)
		}
	}

	override fun onFirstListenerAdded() {
		if (NetworkUtils.isNetworkConnected()) {
			telephonyProvider.registerTelephonyCallback(callback)
		} else {
			SdkCore.instance!!.moduleRegistry.idleRegistry.add(this)
		}
	}

	override fun onLastListenerRemoved() {
		// Leaving the idle registry here stops a later idle exit from registering the callback
		// after all listeners are gone.
		SdkCore.instance!!.moduleRegistry.idleRegistry.remove(this)
		telephonyProvider.unregisterTelephonyCallback(callback)
	}
	
	inner class CellLocationCallback : TelephonyCallback(), TelephonyCallback.CellLocationListener {
		override fun onCellLocationChanged(cellLocation: CellLocation) {
			// Network info is read from the provider at each change, not cached.
			val cellState = CellState.fromCellLocation(cellLocation, NetworkUtils.createNetworkInfo(telephonyProvider))
			listeners.forEach { listener -> listener.onCellInfo(cellState, telephonyProvider.getSubscriptionId()) }
		}
	}
}
