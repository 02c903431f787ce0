/*
 * Forwards call-related TelephonyCallback events to registered ImsListener objects, tagging each
 * event with the provider's subscription id. Callbacks attach only while someone listens. The base
 * registry calls onFirstListenerAdded on the empty-to-nonempty transition, and
 * onLastListenerRemoved on the reverse. Each callback iterates a copy of the listener list.
 */
package com.tm.telephony.listener

import android.telephony.TelephonyCallback
import android.telephony.ims.ImsReasonInfo
import com.tm.log.SdkCore
import com.tm.netapi.TelephonyProvider

class CallStateObserver(telephonyProvider: TelephonyProvider) :
    TelephonyStateObserver<Any>(telephonyProvider) {

    private val callStateCallback = CallStateCallback()
    private val callDisconnectCallback = CallDisconnectCallback()

    /**
     * Permission and privileges are checked only on the first-listener transition. If either is
     * granted later, the matching callback attaches only after the registry empties and a listener
     * is added again.
     */
    override fun onFirstListenerAdded() {
        if (SdkCore.getConnectionState()!!.hasPhoneStatePermission()) {
            telephonyProvider.registerTelephonyCallback(callStateCallback)
        }
        if (telephonyProvider.hasCarrierPrivileges()) {
            telephonyProvider.registerTelephonyCallback(callDisconnectCallback)
        }
    }

    override fun onLastListenerRemoved() {
        // Both callbacks are unregistered without checking which ones setup registered.
        telephonyProvider.unregisterTelephonyCallback(callStateCallback)
        telephonyProvider.unregisterTelephonyCallback(callDisconnectCallback)
    }

    inner class CallDisconnectCallback : TelephonyCallback(), TelephonyCallback.CallDisconnectCauseListener,
        TelephonyCallback.ImsCallDisconnectCauseListener {
        override fun onCallDisconnectCauseChanged(disconnectCause: Int, preciseDisconnectCause: Int) {
            // Every listener is cast to ImsListener, so a listener of any other type throws
            // ClassCastException during delivery.
            getListeners().forEach {
                (it as ImsListener).onImsStateChanged(
                    disconnectCause,
                    preciseDisconnectCause,
                    telephonyProvider.subscriptionId,
                )
            }
        }

        override fun onImsCallDisconnectCauseChanged(causeInfo: ImsReasonInfo ) {
            getListeners().forEach {
                (it as ImsListener).onImsCallFailed(telephonyProvider.subscriptionId,causeInfo)
            }
        }
    }

    inner class CallStateCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {
        /**
         * The new call state is passed in the first slot of onImsError, and the third argument is
         * always null.
         */
        override fun onCallStateChanged(state: Int) {
            getListeners().forEach {
                (it as ImsListener).onImsError(
                    state,
                    telephonyProvider.subscriptionId,
                    null,
                )
            }
        }
    }
}
