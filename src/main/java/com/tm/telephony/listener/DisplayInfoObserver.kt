/*
 * Receives display-info changes through a TelephonyCallback and hands each StateChangeListener a
 * DisplayInfoSnapshot with the subscription id. The callback is registered when the first listener
 * arrives, and only with phone-state permission or carrier privileges. It is unregistered when the
 * last listener leaves.
 */
package com.tm.telephony.listener

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import com.tm.counters.DisplayInfoSnapshot
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider

class DisplayInfoObserver(private val telephonyProvider: TelephonyProvider) :
    ListenerRegistryBase<Any>() {

    private val displayInfoCallback = DisplayInfoCallback()

    override fun onFirstListenerAdded() {
        if (!SdkCore.getConnectionState()!!.hasPhoneStatePermission() && !telephonyProvider.hasCarrierPrivileges()) return

        telephonyProvider.registerTelephonyCallback(displayInfoCallback)
    }

    override fun onLastListenerRemoved() {
        telephonyProvider.unregisterTelephonyCallback(displayInfoCallback)
    }

    inner class DisplayInfoCallback : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
        override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
            // The snapshot is built once per event, and the same object goes to every listener.
            val snapshot = DisplayInfoSnapshot.fromDisplayInfo(displayInfo)

            getListeners().forEach {
                (it as StateChangeListener).onStateChanged(
                    snapshot,
                    telephonyProvider.subscriptionId,
                )
            }
        }
    }
}
