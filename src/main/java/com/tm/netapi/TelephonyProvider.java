/*
 * Declares the telephony queries for service state, serving-cell state, SIM and network operator
 * details, country codes, roaming, carrier privileges, data, call and SIM state, subscription id,
 * multi-SIM and registered cells. Updates can be subscribed to in two ways: listen with a
 * PhoneStateForwarder and an event mask, or registering and later unregistering a
 * TelephonyCallback.
 */
package com.tm.netapi;

import android.telephony.TelephonyCallback;

import com.tm.cell2.CellState;
import com.tm.counters.ServiceStateInfo;
import com.tm.telephony.listener.TelephonyStateObserver.PhoneStateForwarder;

import java.util.List;

/**
 * This interface provides access to telephony methods
 */
public interface TelephonyProvider {

    ServiceStateInfo getServiceStateInfo();

    CellState getServingCellState();

    String getSubscriberId();

    String getSimOperatorName();

    String getSimCountryIso();

    String getNetworkCountryIso();

    boolean isNetworkRoaming();

    boolean hasCarrierPrivileges();

    int getDataNetworkType();

    boolean hasIccCard();

    String getSimOperator();

    String getNetworkOperatorName();

    String getNetworkOperator();

    int getDataActivity();

    int getCallState();

    int getSubscriptionId();

    int getDataState();

    int getSimState();

    List getRegisteredCells();

    /**
     * Registers the forwarder with TelephonyManager.listen for the given PhoneStateListener events.
     */
    void listen(PhoneStateForwarder forwarder, int events);

    /**
     * Registers a TelephonyCallback.
     */
    void registerTelephonyCallback(TelephonyCallback callback);

    /**
     * unregisters a TelephonyCallback.
     */
    void unregisterTelephonyCallback(TelephonyCallback callback);

    boolean isMultiSim();

    /**
     * Nested interface that declares no methods of its own.
     */
    interface TelephonyCallbackListener {
    }
}
