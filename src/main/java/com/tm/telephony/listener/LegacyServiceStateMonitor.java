package com.tm.telephony.listener;

import android.telephony.ServiceState;

import java.util.ArrayList;

import com.tm.counters.ServiceStateInfo;
import com.tm.netapi.TelephonyProvider;

/**
 * Wraps each service state once and shares that single ServiceStateInfo with all listeners.
 */
public final class LegacyServiceStateMonitor extends TelephonyStateObserver {

    public LegacyServiceStateMonitor(TelephonyProvider telephonyProvider) {
        super(telephonyProvider);
    }

    @Override
    public final void onFirstListenerAdded() {
        addListenFlags(1);
    }

    @Override
    public final void onLastListenerRemoved() {
        removeListenFlags(1);
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        // A null service state notifies no one.
        if (serviceState == null) {
            return;
        }
        ServiceStateInfo serviceStateInfo = new ServiceStateInfo(serviceState);
        for (ServiceStateListener serviceStateListener : (ArrayList<ServiceStateListener>) getListeners()) {
            serviceStateListener.onServiceState(serviceStateInfo, this.telephonyManager.getCellId());
        }
    }

}
