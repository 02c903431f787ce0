/*
 * Watches device-idle, light-idle and power-save broadcasts and reports each one to
 * ActivityModeListener instances as ACTIVE or INACTIVE. The reported status never comes from the
 * intent: each action is answered by a different query on the CallStateProvider, and each branch
 * needs its own minimum SDK level. The first-listener hook registers the filter and attaches a
 * ThermalStatusListener to the provider, and the last-listener hook undoes both. powerManager has
 * to be set before the first listener is added, because that hook calls it without a null check.
 */
package com.tm.telephony.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;

import com.tm.battery.ConnectionStatus;
import com.tm.battery.DeviceStatus;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.netapi.CallStateProvider;

public class IdleModeReceiver extends ReceiverBase {
    public CallStateProvider powerManager;
    /**
     * Kept in a field so that the same instance can later be removed from the provider.
     */
    public ThermalStatusListener idleCallback;

    public IdleModeReceiver(Context context) {
        super(context);
    }
    @Override
    public final void onFirstListenerAdded() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
        iFilter.addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED");
        iFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        register(iFilter);

        this.idleCallback = new ThermalStatusListener(this);
        this.powerManager.addCallListener(this.idleCallback);
    }

    @Override
    public final void onLastListenerRemoved() {
        // This override replaces ReceiverBase's hook, so it must call unregister itself along with
        // detaching the callback.
        unregister();

        // The field is null only if no first listener was ever added. It is not cleared
        // afterwards.
        if (this.idleCallback != null) {
            this.powerManager.removeCallListener(this.idleCallback);
        }
    }

    @Override
    public final void onReceive(final Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            // Device idle is handled only from SDK 23. A null action throws a NullPointerException
            // here, and the catch below logs it.
            if (intent.getAction()
                    .equals("android.os.action.DEVICE_IDLE_MODE_CHANGED") && this.powerManager != null &&
                    ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.M) {
                if (this.powerManager.isInCall()) {
                    notifyIdleMode(DeviceStatus.ACTIVE);
                } else {
                    notifyIdleMode(DeviceStatus.INACTIVE);
                }
            }

            // Light idle needs SDK 24, and its status comes from isRoaming on the provider rather
            // than isInCall.
            if (intent.getAction()
                    .equals("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED") && this.powerManager != null &&
                    ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.N) {
                if (this.powerManager.isRoaming()) {
                    notifyIdleMode(DeviceStatus.ACTIVE);
                } else {
                    notifyIdleMode(DeviceStatus.INACTIVE);
                }
            }

            // Power save needs SDK 21 and goes to onPowerSaveChanged with a ConnectionStatus. The
            // two idle actions use notifyIdleMode with a DeviceStatus instead.
            if (intent.getAction()
                    .equals("android.os.action.POWER_SAVE_MODE_CHANGED") && this.powerManager != null &&
                    ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                if (this.powerManager.isCallActive()) {
                    ConnectionStatus powerStat = ConnectionStatus.ACTIVE;
                    for (ActivityModeListener listener : (ArrayList<ActivityModeListener>) getListeners()) {
                        listener.onPowerSaveChanged(powerStat);
                    }
                } else {
                    ConnectionStatus powerStat = ConnectionStatus.INACTIVE;
                    for (ActivityModeListener listener : (ArrayList<ActivityModeListener>) getListeners()) {
                        listener.onPowerSaveChanged(powerStat);
                    }
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /**
     * Sends one DeviceStatus to every ActivityModeListener in list order. Both idle branches use
     * it.
     */
    public final void notifyIdleMode(DeviceStatus powerState) {
        for (ActivityModeListener listener : (ArrayList<ActivityModeListener>) getListeners()) {
            listener.onIdleModeChanged(powerState);
        }
    }
}
