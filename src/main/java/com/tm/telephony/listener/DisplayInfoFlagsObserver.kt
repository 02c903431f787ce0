/*
 * Delivers display-info changes through the PhoneStateListener flag mechanism inherited from
 * TelephonyStateObserver. Each TelephonyDisplayInfo is turned into a DisplayInfoSnapshot for
 * StateChangeListener objects.
 */
package com.tm.telephony.listener

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyDisplayInfo
import com.tm.core2.ServiceLocator
import com.tm.counters.DisplayInfoSnapshot
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider

class DisplayInfoFlagsObserver(telephonyProvider: TelephonyProvider) :
    TelephonyStateObserver<Any>(telephonyProvider) {
    private var displayInfoFlagAdded = false

    override fun onFirstListenerAdded() {
        // Below API level R no flag is requested. The matching check in onLastListenerRemoved
        // skips teardown on those levels as well.
        if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.R) return
        // Either phone-state permission or carrier privileges is enough to request the flag.
        if (SdkCore.getConnectionState()!!.hasPhoneStatePermission() || telephonyProvider.hasCarrierPrivileges()) {
            addListenFlags(PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
            displayInfoFlagAdded = true
        }
    }

    override fun onLastListenerRemoved() {
        if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.R) return
        // Removal drops the flag whenever registration added it.
        if (displayInfoFlagAdded) {
            removeListenFlags(PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED)
            displayInfoFlagAdded = false
        }
    }

    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        // fromDisplayInfo is called once per listener rather than once per event.
        getListeners().forEach {
            (it as StateChangeListener).onStateChanged(
                DisplayInfoSnapshot.fromDisplayInfo(telephonyDisplayInfo),
                telephonyProvider.subscriptionId,
            )
        }
    }
}
