/*
 * Declares call-state queries for in-call, active call and roaming, and adds or removes
 * ThermalStatusListener instances as call listeners.
 */
package com.tm.netapi;

import com.tm.telephony.listener.ThermalStatusListener;

public interface CallStateProvider {

    void addCallListener(ThermalStatusListener callListener);

    void removeCallListener(ThermalStatusListener callListener);

    boolean isInCall();

    boolean isCallActive();

    boolean isRoaming();
}
