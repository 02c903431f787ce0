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

    ServiceStateInfo getSignalStrength();

    CellState getServiceState();

    String getDeviceId();

    String getImei();

    String getSimSerial();

    String getSubscriberId();

    boolean isVoiceCapable();

    boolean isDataEnabled();

    int getPhoneType();

    boolean isNetworkRoaming();

    String getOperatorName();

    String getNetworkOperatorName();

    String getNetworkOperator();

    int getVoiceState();

    int getDataState();

    int getCellId();

    int getLac();

    int getNetworkType();

    /**
     * Returns a raw List, so callers must cast each element themselves.
     */
    List getNeighborCells();

    /**
     * Request a CellUpdates
     */
    void requestCellUpdate(PhoneStateForwarder forwarder, int listeners);

    /**
     * Registers a TelephonyCallback.
     */
    void registerTelephonyCallback(TelephonyCallback callback);

    /**
     * unregisters a TelephonyCallback.
     */
    void unregisterTelephonyCallback(TelephonyCallback callback);

    boolean hasSim();

    /**
     * Nested marker with no methods; implementing it only tags a type.
     */
    interface TelephonyCallbackListener {
    }
}
