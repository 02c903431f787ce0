/*
 * Turns platform signal-strength callbacks into CellSignalInfo values for the registered
 * CellListeners. onFirstListenerAdded sets the signal-strength listen flag and
 * onLastListenerRemoved clears it. Each update is converted once and sent to every listener
 * together with the provider's subscription id.
 */
package com.tm.telephony.listener

import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider
import com.tm.signal.CellSignalInfo

class SignalStrengthMonitor(telephonyProvider: TelephonyProvider) :
    TelephonyStateObserver<CellListener>(telephonyProvider) {

    override fun onFirstListenerAdded() {
        addListenFlags(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    override fun onLastListenerRemoved() {
        removeListenFlags(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
    }

    override fun onSignalStrengthsChanged(strength: SignalStrength?) {
        try {
            // The !! turns a null conversion result into an exception that the catch logs, so no
            // listener hears that update; an exception thrown by one listener also ends the loop
            // early.
            val signal = CellSignalInfo.fromSignalStrength(strength)!!
            for (listener in getListeners()) {
                listener.onCellSignal(signal, telephonyProvider.getSubscriptionId())
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

}
