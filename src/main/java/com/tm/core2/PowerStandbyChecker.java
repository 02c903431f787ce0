/*
 * Returns the given PowerManager's answer to isAllowedInLowPowerStandby with the fixed argument 7;
 * a null manager throws NullPointerException.
 */
package com.tm.core2;

import android.os.PowerManager;

public abstract class PowerStandbyChecker {

    public static boolean isLowPowerStandbyAllowed(PowerManager powerManager) {
        boolean allowedInLowPowerStandby = powerManager.isAllowedInLowPowerStandby(7);
        return allowedInLowPowerStandby;
    }
}
