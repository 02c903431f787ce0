package com.tm.telephony.listener;

import com.tm.counters.DisplayInfoSnapshot;

/**
 * Called once the Android telephony state changes.
 */
public interface StateChangeListener {

    /**
     * Called once the telephony state changed
     *
     * @param diSnapshot snapshot of the display info when notification was triggered
     * @param simId      descriptor of the SIM
     */
    void onStateChanged(DisplayInfoSnapshot diSnapshot, int simId);
}
