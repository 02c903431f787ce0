/*
 * Registers a signal strengths callback while listeners exist and turns each SignalStrength into a
 * CellSignalInfo for CellListener listeners.
 */
package com.tm.telephony.listener

import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import com.tm.netapi.TelephonyProvider
import com.tm.signal.CellSignalInfo

class SignalStrengthsMonitor(telephonyProvider: TelephonyProvider) : TelephonyStateObserver<CellListener>(telephonyProvider) {

	val callback = SignalStrengthsCallback()

	override fun onFirstListenerAdded() {
		telephonyProvider.registerTelephonyCallback(callback)
	}

	override fun onLastListenerRemoved() {
		telephonyProvider.unregisterTelephonyCallback(callback)
	}

	inner class SignalStrengthsCallback : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
		override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
			// Converted once per change: every listener gets the same CellSignalInfo along with
			// the provider's current subscription id, which listeners such as CellMonitorBase use
			// to drop events from other subscriptions.
			val signalInfo = CellSignalInfo.fromSignalStrength(signalStrength)
			listeners.forEach { listener -> listener.onCellSignal(signalInfo, telephonyProvider.getSubscriptionId()) }
		}
	}
}
