/*
 * Receives the raw battery-changed intent as relayed by BatteryChangeReceiver.
 */
package com.tm.telephony.listener;

import android.content.Intent;

public interface BatteryListener {
    void onBatteryChanged(Intent intent);
}
