/*
 * Reads the device maker name and the running API level from Build constants.
 */
package com.tm.core2

import android.os.Build
import com.tm.netapi.DeviceBuildInfo

/**
 * Container of device information.
 */
internal class ManufacturerProvider : DeviceBuildInfo {
    val manufacturer: String = Build.MANUFACTURER
    fun getSdkVersion(): Int {
        return Build.VERSION.SDK_INT
    }
}
