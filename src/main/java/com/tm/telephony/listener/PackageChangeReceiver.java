/*
 * Forwards package removal broadcasts to PackageChangeListeners. The broadcast filter is
 * registered when the first listener is added. A full package removal or a uid removal passes the
 * received intent unchanged to every listener. The other filtered actions cause no callback.
 */
package com.tm.telephony.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tm.log.SdkCore;

import java.util.ArrayList;

public class PackageChangeReceiver extends ReceiverBase {

    public PackageChangeReceiver(final Context context) {
        super(context);
    }

    /**
     * A null intent is ignored; a null action throws at the switch and is logged.
     */
    @Override
    public final void onReceive(Intent intent) {
        if (intent != null) {
            try {
                final String action = intent.getAction();
                /*
                 * ACTION: RECEIVE PACKAGE UPDATE EVENTS
                 */
                switch (action) {
                    // Both actions share this block by fall-through, and listeners can tell them
                    // apart with intent.getAction().
                    case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                    case Intent.ACTION_UID_REMOVED: {
                        synchronized (this) {
                            for (PackageChangeListener item : (ArrayList<PackageChangeListener>) getListeners()) {
                                item.onPackageChanged(intent);
                            }
                        }
                    }
                    break;
                    case Intent.ACTION_PACKAGE_ADDED: {
                        synchronized (this) {
                            for (PackageChangeListener item : (ArrayList<PackageChangeListener>) getListeners()) {
                                // listeners get no callback for added packages
                            }
                        }
                    }
                    break;
                }
            } catch (Exception e) {
                SdkCore.logException(e);
            }
        }
    }

    @Override
    public final void onFirstListenerAdded() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        intentFilter.addAction(Intent.ACTION_UID_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // onReceive has no case for this action, so it is received and ignored.
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // Package broadcasts carry a package: data URI, and a filter that names no scheme does not
        // match intents with data.
        intentFilter.addDataScheme("package");
        register(intentFilter);
    }
}
