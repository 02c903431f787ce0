/*
 * Receives precise data-connection changes and registration failures through one TelephonyCallback
 * and passes them to DataConnectionListener objects with the subscription id. The callback is
 * registered only when the provider has carrier privileges, and only on the first-listener
 * transition.
 */
package com.tm.telephony.listener

import android.telephony.CellIdentity
import android.telephony.PreciseDataConnectionState
import android.telephony.TelephonyCallback
import com.tm.identity.CellRecord
import com.tm.netapi.TelephonyProvider

class PreciseDataStateObserver(
    private val telephonyProvider: TelephonyProvider
) : ListenerRegistryBase<Any>() {
    private val preciseDataStateCallback = PreciseDataStateCallback()

    override fun onFirstListenerAdded() {
        if (telephonyProvider.hasCarrierPrivileges()) {
            telephonyProvider.registerTelephonyCallback(preciseDataStateCallback)
        }
    }

    override fun onLastListenerRemoved() {
        // Unregisters even when the privilege check skipped registration.
        telephonyProvider.unregisterTelephonyCallback(preciseDataStateCallback)
    }

    inner class PreciseDataStateCallback : TelephonyCallback(),
        TelephonyCallback.PreciseDataConnectionStateListener,
        TelephonyCallback.RegistrationFailedListener {

        /**
         * The platform's state object is passed through unchanged to every listener.
         */
        override fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
            getListeners().forEach {
                (it as DataConnectionListener).onPreciseDataConnectionChanged(
                    state,
                    telephonyProvider.subscriptionId
                )
            }
        }

        override fun onRegistrationFailed(
            cid: CellIdentity,
            chosenPlmn: String,
            domain: Int,
            causeCode: Int,
            additionalCauseCode: Int
        ) {
            // The CellRecord is built once and shared by all listeners, and it is asserted
            // non-null where it is passed. chosenPlmn and domain are not forwarded; only the cause
            // codes and subscription id travel on.
            val cellRecord = CellRecord.fromIdentity(cid)
            getListeners().forEach {
                (it as DataConnectionListener).onDataConnectionChanged(
                    cellRecord!!,
                    causeCode,
                    additionalCauseCode,
                    telephonyProvider.subscriptionId
                )
            }
        }
    }
}
