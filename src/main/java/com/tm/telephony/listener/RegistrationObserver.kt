/*
 * Legacy counterpart of the callback-based precise data-state observer. On API level R and above,
 * with carrier privileges, it requests two PhoneStateListener flags through TelephonyStateObserver
 * and relays the resulting events to DataConnectionListener objects. flagsAdded records whether
 * setup requested the flags, so teardown removes only what was added.
 */
package com.tm.telephony.listener

import android.os.Build
import android.telephony.CellIdentity
import android.telephony.PhoneStateListener
import android.telephony.PreciseDataConnectionState
import com.tm.core2.ServiceLocator
import com.tm.identity.CellRecord
import com.tm.netapi.TelephonyProvider

class RegistrationObserver(telephonyProvider: TelephonyProvider) : TelephonyStateObserver<Any>(telephonyProvider) {
    private var flagsAdded = false

    override fun onFirstListenerAdded() {
        if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.R) return
        if (telephonyProvider.hasCarrierPrivileges()) {
            // Each addListenFlags call re-issues listen with the combined mask. The platform first
            // sees REGISTRATION_FAILURE alone, then REGISTRATION_FAILURE or
            // PRECISE_DATA_CONNECTION_STATE.
            addListenFlags(PhoneStateListener.LISTEN_REGISTRATION_FAILURE)
            addListenFlags(PhoneStateListener.LISTEN_PRECISE_DATA_CONNECTION_STATE)
            flagsAdded = true
        }
    }

    override fun onLastListenerRemoved() {
        // Teardown removes the flags whenever setup added them.
        if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.R) return
        if (flagsAdded) {
            // Each removal clears the listener with LISTEN_NONE and then re-registers the
            // remaining mask. After the first line the mask is PRECISE_DATA_CONNECTION_STATE
            // alone; after the second it is LISTEN_NONE.
            removeListenFlags(PhoneStateListener.LISTEN_REGISTRATION_FAILURE)
            removeListenFlags(PhoneStateListener.LISTEN_PRECISE_DATA_CONNECTION_STATE)
            flagsAdded = false
        }
    }

    override fun onRegistrationFailed(
        cid: CellIdentity,
        chosenPlmn: String,
        domain: Int,
        causeCode: Int,
        additionalCauseCode: Int,
    ) {
        getListeners().forEach {
            // fromIdentity runs once per listener here, and its result is passed on without a null
            // check.
            val cellRecord = CellRecord.fromIdentity(cid)
            (it as DataConnectionListener).onDataConnectionChanged(
                cellRecord,
                causeCode,
                additionalCauseCode,
                telephonyProvider.subscriptionId,
            )
        }
    }

    override fun onPreciseDataConnectionStateChanged(state: PreciseDataConnectionState) {
        getListeners().forEach {
            (it as DataConnectionListener).onPreciseDataConnectionChanged(
                state,
                telephonyProvider.subscriptionId,
            )
        }
    }
}
