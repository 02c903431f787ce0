/*
 * Subscribes to telephony data-activity events only while it has listeners, and republishes each
 * value to SignalStrengthListener instances.
 */
package com.tm.telephony.listener;

import android.telephony.PhoneStateListener;

import java.util.ArrayList;

import com.tm.netapi.TelephonyProvider;

/**
 * Forwards data activity values to SignalStrengthListener instances, using getSubscriptionId() as the
 * notifyId.
 */
public final class ConnectionMonitor extends TelephonyStateObserver {

    public ConnectionMonitor(TelephonyProvider telephonyProvider) {
        super(telephonyProvider);
    }

    @Override
    public final void onFirstListenerAdded() {
        // The data-activity flag is turned on for the first listener and off after the last one,
        // so the telephony subscription follows demand.
        addListenFlags(PhoneStateListener.LISTEN_DATA_ACTIVITY);
    }

    @Override
    public final void onLastListenerRemoved() {
        removeListenFlags(PhoneStateListener.LISTEN_DATA_ACTIVITY);
    }

    @Override
    public final void onDataActivity(int dataActivity) {
        for (SignalStrengthListener signalStrengthListener : (ArrayList<SignalStrengthListener>) getListeners()) {
            // The subscription id is read again for each listener on every event, so a provider
            // that changes its id is seen on the next call.
            signalStrengthListener.onSignalStrength(dataActivity, this.telephonyProvider.getSubscriptionId());
        }
    }
}
