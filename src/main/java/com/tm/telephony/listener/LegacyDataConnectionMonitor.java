/*
 * Relays data connection state callbacks to each registered DataActivityListener. The telephony
 * listen flag for data connection state is added in the first-listener hook and removed in the
 * last-listener hook, so these callbacks arrive only while listeners exist.
 */
package com.tm.telephony.listener;

import android.telephony.PhoneStateListener;

import java.util.ArrayList;

import com.tm.netapi.TelephonyProvider;

/**
 * Forwards the first callback argument to DataActivityListener instances.
 */
public class LegacyDataConnectionMonitor extends TelephonyStateObserver {
    public LegacyDataConnectionMonitor(TelephonyProvider telephonyProvider) {
        super(telephonyProvider);
    }

    @Override
    public final void onFirstListenerAdded() {
        addListenFlags(PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }

    @Override
    public final void onLastListenerRemoved() {
        removeListenFlags(PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
    }

    @Override
    public final void onDataConnectionStateChanged(int state, int networkType) {
        // The second argument is dropped.
        for (DataActivityListener dataActivityListener : (ArrayList<DataActivityListener>) getListeners()) {
            // Only the state reaches listeners. A registered object that is not a
            // DataActivityListener makes this loop throw ClassCastException.
            dataActivityListener.onDataActivity(state);
        }
    }

}
