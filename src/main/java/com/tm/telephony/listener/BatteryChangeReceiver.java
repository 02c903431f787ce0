/*
 * Relays system battery-changed broadcasts to every registered BatteryListener, passing the intent
 * unchanged. The broadcast filter is registered in the first-listener hook, and ReceiverBase's
 * last-listener hook unregisters it.
 */
package com.tm.telephony.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tm.log.SdkCore;

import java.util.ArrayList;

public class BatteryChangeReceiver extends ReceiverBase {
    public BatteryChangeReceiver(Context context) {
        super(context);
    }


    @Override
    public final void onFirstListenerAdded() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        register(iFilter);
    }


    @Override
    public final void onReceive(final Intent intent) {
        try {
            if (intent != null && intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                synchronized (this) {
                    for (BatteryListener listener : (ArrayList<BatteryListener>) getListeners()) {
                        listener.onBatteryChanged(intent);
                    }
                }
            }
        } catch (Exception e) {
            // The catch keeps a listener's exception from escaping the broadcast callback, but any
            // listeners after the failing one miss that intent.
            SdkCore.logException(e);
        }
    }
}
