/*
 * Subscribes to call-state telephony events while it has listeners. On Android 11 and later, with
 * carrier privileges, it also subscribes to call and IMS disconnect causes. Its two callbacks
 * republish each event to ImsListener instances together with the provider's subscription id.
 * extraFlagsAdded records what the first-listener hook turned on, so the last-listener hook
 * removes exactly that set even if privileges change in between.
 */
package com.tm.telephony.listener;

import android.os.Build;
import android.telephony.PhoneStateListener;

import java.util.ArrayList;

import com.tm.core2.ServiceLocator;
import com.tm.netapi.TelephonyProvider;

public final class PhoneStateMonitor extends TelephonyStateObserver {

    private boolean extraFlagsAdded;

    public PhoneStateMonitor(TelephonyProvider telephonyProvider) {
        super(telephonyProvider);
    }

    @Override
    public final void onFirstListenerAdded() {
        addListenFlags(PhoneStateListener.LISTEN_CALL_STATE);
        // Both conditions are checked once per first listener, and the result stays in
        // extraFlagsAdded until the last listener leaves.
        if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.R && this.telephonyProvider.hasCarrierPrivileges()) {
            addListenFlags(PhoneStateListener.LISTEN_CALL_DISCONNECT_CAUSES);
            addListenFlags(PhoneStateListener.LISTEN_IMS_CALL_DISCONNECT_CAUSES);
            this.extraFlagsAdded = true;
        }
    }

    @Override
    public final void onLastListenerRemoved() {
        removeListenFlags(PhoneStateListener.LISTEN_CALL_STATE);
        // The extra flags are removed only if they were added on the first listener.
        if (this.extraFlagsAdded) {
            removeListenFlags(PhoneStateListener.LISTEN_CALL_DISCONNECT_CAUSES);
            removeListenFlags(PhoneStateListener.LISTEN_IMS_CALL_DISCONNECT_CAUSES);
            this.extraFlagsAdded = false;
        }
    }

    @Override
    public final void onCallDisconnectCauseChanged(int changeReason, int errorCode) {
        // Every listener receives the same values, except that the subscription id is read again
        // for each listener.
        for (ImsListener imsListener : (ArrayList<ImsListener>) getListeners()) {
            // getSubscriptionId() fills the third argument.
            imsListener.onImsStateChanged(changeReason, errorCode, this.telephonyProvider.getSubscriptionId());
        }

    }

    @Override
    public final void onCallStateChanged(int errorCode, String errorMessage) {
        for (ImsListener imsListener : (ArrayList<ImsListener>) getListeners()) {
            // getSubscriptionId() is passed as the second argument, between the code and the message.
            imsListener.onImsError(errorCode, this.telephonyProvider.getSubscriptionId(), errorMessage);
        }
    }

}
