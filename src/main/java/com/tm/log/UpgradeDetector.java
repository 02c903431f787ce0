/*
 * Classifies the stored library version against 2122 and reacts to the result. detectState returns
 * NEW_INSTALLED when no version is stored. It returns DOWNGRADED when
 * KEY_LAST_CORELIB_VERSION_CODE holds a value within 100 to 100000 that is above 2122. It returns
 * UPDATED when the stored version is nonzero and not 2122, and NO_CHANGE otherwise. handleUpgrade
 * sets default preferences on a new install and notifies the UpgradeListeners on an update.
 */
package com.tm.log;

import com.tm.events.CorePrefs;

import java.util.ArrayList;

public abstract class UpgradeDetector {
    // 2122 is the version code of this library build
    public static UpgradeState detectState() {
        final int lastVersionCode = SdkCore.getLastVersionCode();
        if (lastVersionCode == 0) {
            return UpgradeState.NEW_INSTALLED;
        }
        int store = CorePrefs.getIntPref("KEY_LAST_CORELIB_VERSION_CODE", 0);
        SdkCore.getConfig();
        // A stored 2200 gives DOWNGRADED, while 2000 or 200000 falls through to the update check.
        if (store >= 100 && store<= 100000 && 2122 < store) {
            return UpgradeState.DOWNGRADED;
        }
        final int versionCode = SdkCore.getLastVersionCode();
        SdkCore.getConfig();
        if (versionCode != 0 && versionCode != 2122) {
            return UpgradeState.UPDATED;
        }
        return UpgradeState.NO_CHANGE;
    }
    
    public static void handleUpgrade() {
        // Read before detectState runs, so listeners receive the stored version code, e.g. 2000
        // when moving to 2122.
        final int lastVersionCode = SdkCore.getLastVersionCode();
        SdkCore.getConfig();
        final UpgradeState detectState = detectState();
        if (detectState == UpgradeState.NEW_INSTALLED) {
            CorePrefs.initDefaults();
        }
        if (detectState == UpgradeState.UPDATED) {
            final ArrayList listeners = EventListenerRegistry.listenerList;
            // Listeners are called in list order while the list's monitor is held.
            synchronized (listeners) {
                if (!listeners.isEmpty()) {
                    for (final UpgradeListener listener : (ArrayList<UpgradeListener>) listeners) {
                        listener.onUpgrade(lastVersionCode);
                    }
                }
            }
        }
    }
    
    public enum UpgradeState
    {
        NEW_INSTALLED, 
        UPDATED, 
        DOWNGRADED, 
        NO_CHANGE;
    }
}
