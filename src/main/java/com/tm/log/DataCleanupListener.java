/*
 * UpgradeListener that, on an upgrade from an older version code, deletes the monitor's three
 * stored data files and then resets the monitor's state. UpgradeDetector.handleUpgrade calls it
 * with the stored version code when the state is UPDATED.
 */
package com.tm.log;

import android.content.Context;

public final class DataCleanupListener implements UpgradeListener {
    public final SdkCore monitor;
    
    public DataCleanupListener(final SdkCore monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public final void onUpgrade(final int n) {
        final SdkCore monitor = this.monitor;
        // Upgrading from a version code below 2122 drops the stored data files
        if (n < 2122) {
            final Context context = monitor.context;
            context.deleteFile("ro_metadata.dat");
            context.deleteFile("ro_extmeta.dat");
            context.deleteFile("ro_logs.dat");
            monitor.resetState();
        }
    }
}
