package com.tm.telephony.listener;

import android.content.Intent;

/**
 * PackageChangeReceiver calls this only for full package removals and UID removals.
 */
public interface PackageChangeListener {

    /**
     * Called once a package or uid was removed
     */
    void onPackageChanged(Intent intent);
}
