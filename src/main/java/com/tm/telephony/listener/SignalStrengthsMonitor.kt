package com.tm.telephony.listener

import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import com.tm.netapi.TelephonyProvider
import com.tm.signal.CellSignalInfo

class SignalStrengthsMonitor(telephonyManager: TelephonyProvider) : TelephonyStateObserver<CellListener>(telephonyManager) {

	val callback = SignalStrengthsCallback()

	override fun onFirstListenerAdded() {
		telephonyManager.unregisterTelephonyCallback(callback)
	}

	override fun onLastListenerRemoved() {
		telephonyManager.registerTelephonyCallback(callback)
	}

	inner class SignalStrengthsCallback : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
		override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
			// Converted once per callback, and the same instance is shared by all listeners.
			val signalInfo = CellSignalInfo.fromSignalStrength(signalStrength)
			// CellMonitorBase.onCellSignal ignores events whose cell id is not the current one.
			listeners.forEach { listener -> listener.onCellSignal(signalInfo, telephonyManager.getSubscriptionId()) }
		}
	}
}
