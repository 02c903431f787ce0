/*
 * Keeps the last RoamingState returned by the pending store's detector and tells
 * NetworkTypeListener instances only when it changes. It detects again on cell location updates,
 * battery broadcasts and screen-on events. It receives these by registering itself with the SDK's
 * TelephonyObservers while it has listeners of its own. The first detection runs when the first
 * listener is added and sets the baseline without notifying, so that listener gets no initial
 * callback.
 */
package com.tm.telephony.listener;

import android.content.Intent;

import java.util.ArrayList;

import com.tm.cell2.CellState;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.roaming.RoamingDetector;
import com.tm.signal.CellSignalInfo;

public class NetworkTypeTracker extends ListenerRegistryBase implements CellInfoListener, BatteryListener, ReceiverStateListener {
    /**
     * Stays UNKNOWN until the first listener arrives. refresh compares it with != against each new
     * detection.
     */
    public RoamingDetector.RoamingState networkType = RoamingDetector.RoamingState.UNKNOWN;

    @Override
    public final void onExit(DisplayStateReceiver.DisplayState displayState) {

    }

    @Override
    public final void onCellLocation(CellState cellState, int slot) {
        refresh();
    }

    @Override
    public final void onSignalChanged(CellSignalInfo cellSignalInfo, int slot) {

    }

    @Override
    public final void onBatteryChanged(Intent intent) {
        refresh();
    }

    @Override
    public final void onFirstListenerAdded() {
        this.networkType = SdkCore.instance.pendingStore.detect(ServiceLocator.getCellProvider());
        TelephonyObservers telephonyObservers = SdkCore.instance.moduleRegistry;
        // When moduleRegistry is null, no sources are attached, and the tracker keeps only its
        // initial detection.
        if (telephonyObservers != null) {
            telephonyObservers.addCallListener(this);
            telephonyObservers.sensorObserver.add(this);
            telephonyObservers.addWifiListener(this);
        }
    }

    @Override
    public final void onEnter(DisplayStateReceiver.DisplayState displayState) {
        refresh();
    }

    @Override
    public final void onLastListenerRemoved() {
        TelephonyObservers telephonyObservers = SdkCore.instance.moduleRegistry;
        if (telephonyObservers != null) {
            telephonyObservers.removeCallListener(this);
            telephonyObservers.sensorObserver.remove(this);
            telephonyObservers.wifiObserver.remove(this);
        }
    }

    public final void refresh() {
        try {
            RoamingDetector.RoamingState networkType = SdkCore.instance.pendingStore.detect(ServiceLocator.getCellProvider());
            // For example, a stored UNKNOWN and a detected UNKNOWN give no callback. A different
            // value updates the field before any listener runs, so a listener that reads
            // networkType sees the new value.
            if (this.networkType != networkType) {
                this.networkType = networkType;
                for (NetworkTypeListener listener : (ArrayList<NetworkTypeListener>) getListeners()) {
                    listener.onNetworkTypeChanged(networkType);
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }
}
