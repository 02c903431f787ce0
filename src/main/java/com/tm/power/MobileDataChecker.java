/*
 * Answers isMobileDataEnabled from the display's on state. A static DisplayState, when set,
 * decides the answer; otherwise the power-state provider from ServiceLocator is queried directly.
 */
package com.tm.power;

import android.os.Build;

import com.tm.core2.PowerStateProvider;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.telephony.listener.DisplayStateReceiver;

public final class MobileDataChecker {

    public static final MobileDataChecker INSTANCE = new MobileDataChecker();
    /**
     * When non-null this takes precedence over the provider query, and only STATE_ON counts as on.
     */
    public static DisplayStateReceiver.DisplayState state;

    private MobileDataChecker() {
    }

    public static boolean isMobileDataEnabled() {
        if (state == null) {
            try {
                PowerStateProvider powerService = ServiceLocator.getInstance().phoneProvider;
                // API 20 (KITKAT_WATCH) and later use isInteractive and older versions use
                // isScreenOn; any exception is logged and the method returns false.
                if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.KITKAT_WATCH) {
                    return powerService.isInteractive();
                } else {
                    return powerService.isScreenOn();
                }
            } catch (Exception e) {
                SdkCore.logException(e);
            }
        } else {
            return state == DisplayStateReceiver.DisplayState.STATE_ON;
        }
        return false;
    }
}
