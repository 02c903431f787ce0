/*
 * Returns whether the phone provider reports a call in progress.
 */
package com.tm.util;

import android.os.Build;

import com.tm.core2.PowerStateProvider;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;

public abstract class RuntimePermissions {
    /**
     * The result comes from isInCall only on SDK M or later; older versions and any Exception give
     * false, and the Exception is logged.
     */
    public static boolean checkRootAccess() {
        try {
            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.M) {
                return ((PowerStateProvider) ServiceLocator.getPhoneProvider()).isInCall();
            }
            return false;
        } catch (Exception e) {
            SdkCore.logException(e);
            return false;
        }
    }
}
