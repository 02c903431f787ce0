/*
 * Relays Android's background data restriction broadcast to registered
 * BackgroundRestrictionListeners. The broadcast filter is registered only when the first listener
 * is added. Each matching intent then calls onChanged on every listener.
 */
package com.tm.telephony.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tm.log.SdkCore;

import java.util.ArrayList;

public class BackgroundRestrictionReceiver extends ReceiverBase {

    public BackgroundRestrictionReceiver(final Context context) {
        super(context);
    }

    @Override
    public final void onReceive(Intent intent) {
        if (intent != null) {
            try {
                // A null action makes the switch throw, and the catch below logs it like any other
                // failure.
                final String action = intent.getAction();
                /*
                 * ACTION: RECEIVE RESTRICT BACKGROUND EVENTS
                 */
                switch (action) {
                    case ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED:
                        notifyRestrictBackgroundChanged();
                        break;
                }
            } catch (Exception e) {
                SdkCore.logException(e);
            }
        }
    }

    private void notifyRestrictBackgroundChanged() {
        // Listeners are walked while this receiver's monitor is held.
        synchronized (this) {
            for (BackgroundRestrictionListener item : (ArrayList<BackgroundRestrictionListener>) getListeners()) {
                item.onChanged();
            }
        }
    }

    @Override
    public final void onFirstListenerAdded() {
        final IntentFilter intentFilter = new IntentFilter();
        // This is the only action in the filter, and it matches the single case in onReceive.
        intentFilter.addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED);
        register(intentFilter);
    }

}
