/*
 * Receives service-state information tagged with an integer notify id.
 */
package com.tm.telephony.listener;

import com.tm.counters.ServiceStateInfo;

public interface ServiceStateListener {
    void onServiceState(ServiceStateInfo serviceStateInfo, int notifyId);
}
