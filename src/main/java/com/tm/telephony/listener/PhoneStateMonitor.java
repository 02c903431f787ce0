package com.tm.telephony.listener;

import java.util.ArrayList;

import com.tm.core2.ServiceLocator;
import com.tm.netapi.TelephonyProvider;

/**
 * Listen flags are added on the first listener and removed on the last.
 */
public final class PhoneStateMonitor extends TelephonyStateObserver {

    private boolean extraFlagsAdded;

    public PhoneStateMonitor(TelephonyProvider telephonyProvider) {
        super(telephonyProvider);
    }

    @Override
    public final void onFirstListenerAdded() {
        addListenFlags(32);
        // The extra flags are added only on SDK 30 or later with data enabled.
        if (ServiceLocator.Accessors.getSdkVersion() >= 30 && this.telephonyManager.isDataEnabled()) {
            addListenFlags(33554432);
            addListenFlags(134217728);
            this.extraFlagsAdded = true;
        }
    }

    @Override
    public final void onLastListenerRemoved() {
        removeListenFlags(32);
        // The extra flags are removed only if they were added on the first listener.
        if (this.extraFlagsAdded) {
            removeListenFlags(33554432);
            removeListenFlags(134217728);
            this.extraFlagsAdded = false;
        }
    }

    @Override
    public final void onCallDisconnectCauseChanged(int changeReason, int errorCode) {
        for (ImsListener imsListener : (ArrayList<ImsListener>) getListeners()) {
            // getCellId() fills the third argument.
            imsListener.onImsStateChanged(changeReason, errorCode, this.telephonyManager.getCellId());
        }

    }

    @Override
    public final void onCallStateChanged(int errorCode, String errorMessage) {
        for (ImsListener imsListener : (ArrayList<ImsListener>) getListeners()) {
            // getCellId() is passed as the second argument, between the code and the message.
            imsListener.onImsError(errorCode, this.telephonyManager.getCellId(), errorMessage);
        }
    }

}
