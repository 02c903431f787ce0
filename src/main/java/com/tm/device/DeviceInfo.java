package com.tm.device;

import android.os.Build;

/**
 * Device specific information.
 */
public abstract class DeviceInfo {

    /**
     * If the current device is a Samsung model.
     */
    public static final boolean IS_SAMSUNG;

    static {
        String manufacturer = Build.MANUFACTURER;
        // Devices reporting no manufacturer count as not Samsung. The match is a case-insensitive
        // substring test.
        IS_SAMSUNG = (manufacturer != null) && manufacturer.toLowerCase().contains("samsung");
    }

}
