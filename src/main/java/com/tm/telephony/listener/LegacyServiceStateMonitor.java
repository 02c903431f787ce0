/*
 * Relays service state callbacks to each registered ServiceStateListener, together with the
 * provider's subscription id. The service-state listen flag is added in the first-listener hook
 * and removed in the last-listener hook, so these callbacks arrive only while listeners exist.
 */
package com.tm.telephony.listener;

import android.telephony.PhoneStateListener;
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
        addListenFlags(PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    @Override
    public final void onLastListenerRemoved() {
        removeListenFlags(PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        // A null service state notifies no one.
        if (serviceState == null) {
            return;
        }
        ServiceStateInfo serviceStateInfo = new ServiceStateInfo(serviceState);
        // The cast is unchecked, so a registered object of another listener type fails here with
        // ClassCastException.
        for (ServiceStateListener serviceStateListener : (ArrayList<ServiceStateListener>) getListeners()) {
            // The subscription id is read from the provider again for each listener rather than
            // once per callback.
            serviceStateListener.onServiceState(serviceStateInfo, this.telephonyProvider.getSubscriptionId());
        }
    }

}
