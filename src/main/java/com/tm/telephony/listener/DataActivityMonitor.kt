/*
 * Registers a data activity callback only while listeners exist, and passes each reported
 * direction value, with the subscription id, to listeners through onSignalStrength.
 */
package com.tm.telephony.listener

import android.telephony.TelephonyCallback
import com.tm.netapi.TelephonyProvider

class DataActivityMonitor(val telephonyProvider: TelephonyProvider) : ListenerRegistryBase<SignalStrengthListener>() {

	val callback = DataActivityCallback()

	override fun onFirstListenerAdded() {
		telephonyProvider.registerTelephonyCallback(callback)
	}

	override fun onLastListenerRemoved() {
		telephonyProvider.unregisterTelephonyCallback(callback)
	}

	inner class DataActivityCallback : TelephonyCallback(), TelephonyCallback.DataActivityListener {
		override fun onDataActivity(direction: Int) {
			listeners.forEach { listener -> listener.onSignalStrength(direction, telephonyProvider.getSubscriptionId()) }
		}
	}
}
