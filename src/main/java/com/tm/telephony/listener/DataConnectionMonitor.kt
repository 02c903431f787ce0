/*
 * Keeps a data connection state callback registered while listeners exist and forwards each new
 * state to them. The network type argument is ignored, and no subscription id is attached.
 */
package com.tm.telephony.listener

import android.telephony.TelephonyCallback
import com.tm.netapi.TelephonyProvider

open class DataConnectionMonitor(telephonyProvider: TelephonyProvider) : TelephonyStateObserver<DataActivityListener>(telephonyProvider) {

	val callback = DataConnectionStateCallback()

	/**
	 * Final, so subclasses cannot change when the callback is registered or removed.
	 */
	final override fun onFirstListenerAdded() {
		telephonyProvider.registerTelephonyCallback(callback)
	}

	final override fun onLastListenerRemoved() {
		telephonyProvider.unregisterTelephonyCallback(callback)
	}

	inner class DataConnectionStateCallback : TelephonyCallback(), TelephonyCallback.DataConnectionStateListener {
		override fun onDataConnectionStateChanged(state: Int, networkType: Int) = listeners.forEach { listener -> listener.onDataActivity(state) }
	}
}
