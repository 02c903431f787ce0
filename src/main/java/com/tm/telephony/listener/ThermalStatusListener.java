/*
 * Receives thermal status changes for its IdleModeReceiver owner and converts the code with
 * ThermalStatus.fromCode without keeping the result. It then walks the owner's
 * ActivityModeListener list.
 */
package com.tm.telephony.listener;

import android.os.PowerManager;

import com.tm.battery.ThermalStatus;

import java.util.ArrayList;

public final class ThermalStatusListener implements PowerManager.OnThermalStatusChangedListener {
    public final IdleModeReceiver owner;

    public ThermalStatusListener(IdleModeReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void onThermalStatusChanged(int code) {
        // This assignment requires IdleModeReceiver to be a ListenerRegistryBase.
        ListenerRegistryBase self = this.owner;
        ThermalStatus.fromCode(code);
        for (ActivityModeListener listener : (ArrayList<ActivityModeListener>) self.getListeners()) {
            // listeners get no callback for thermal status changes
        }
    }
}
