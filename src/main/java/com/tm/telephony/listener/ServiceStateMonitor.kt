/*
 * Registers a service state callback while listeners exist, wraps each ServiceState in a
 * ServiceStateInfo, and passes it with the subscription id to listeners.
 */
package com.tm.telephony.listener

import android.telephony.ServiceState
import android.telephony.TelephonyCallback
import com.tm.counters.ServiceStateInfo
import com.tm.netapi.TelephonyProvider

class ServiceStateMonitor(telephonyProvider: TelephonyProvider) : TelephonyStateObserver<ServiceStateListener>(telephonyProvider) {

	val callback = ServiceStateCallback()

	override fun onFirstListenerAdded() {
		telephonyProvider.registerTelephonyCallback(callback)
	}

	override fun onLastListenerRemoved() {
		telephonyProvider.unregisterTelephonyCallback(callback)
	}

	inner class ServiceStateCallback : TelephonyCallback(), TelephonyCallback.ServiceStateListener {
		override fun onServiceStateChanged(serviceState: ServiceState) {
			// Built once per change, so all listeners share the same ServiceStateInfo instance.
			val info = ServiceStateInfo(serviceState)
			listeners.forEach { listener -> listener.onServiceState(info, telephonyProvider.getSubscriptionId()) }
		}
	}
}
