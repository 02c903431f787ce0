/*
 * Receives a data-activity integer with a notify id. ConnectionMonitor passes subscription ids as
 * that id.
 */
package com.tm.telephony.listener;

public interface SignalStrengthListener {
    void onSignalStrength(int dataActivity, int notifyId);
}
