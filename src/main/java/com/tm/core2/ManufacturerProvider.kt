package com.tm.core2

import android.os.Build
import com.tm.netapi.LocationListener2

/**
 * Container of device information.
 */
internal class ManufacturerProvider : LocationListener2 {
    private val manufacturer = Build.MANUFACTURER
    /**
     * Reports the SDK level of the running platform.
     */
    override fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }
}
