/*
 * Callback pair that receives power-save state as a ConnectionStatus and idle-mode state as a
 * DeviceStatus.
 */
package com.tm.telephony.listener;

import com.tm.battery.ConnectionStatus;
import com.tm.battery.DeviceStatus;

public interface ActivityModeListener {
    void onPowerSaveChanged(ConnectionStatus powerState);

    void onIdleModeChanged(DeviceStatus powerState);
}
