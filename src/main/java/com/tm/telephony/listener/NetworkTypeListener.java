/*
 * Receives the new RoamingState when NetworkTypeTracker detects a change.
 */
package com.tm.telephony.listener;

import com.tm.roaming.RoamingDetector;

public interface NetworkTypeListener {
    void onNetworkTypeChanged(RoamingDetector.RoamingState state);
}
