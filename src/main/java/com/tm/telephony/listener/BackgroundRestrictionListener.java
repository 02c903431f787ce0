package com.tm.telephony.listener;

/**
 * Called once the background network activity restriction state changes.
 */
public interface BackgroundRestrictionListener {

    /**
     * Called once the background restriction state changed
     */
    void onChanged();
}
