/*
 * Receives a raw integer data-activity value.
 */
package com.tm.telephony.listener;

public interface DataActivityListener {
    void onDataActivity(int dataActivity);
}
