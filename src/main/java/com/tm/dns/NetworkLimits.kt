/*
 * Computes byte caps for download and upload from configuration values given in megabytes. On
 * Wi-Fi one key is read; on cellular the key depends on the radio class, with 2G and 3G sharing
 * one key. Each cap is computed once, on first access.
 */
package com.tm.dns

import com.tm.autotest.AutoDisplayConfig
import com.tm.radio.NetworkTypes.CellNetworkClass
import com.tm.cell.NetworkUtils

class NetworkLimits(private val stConfiguration: AutoDisplayConfig) {
    /**
     * `lazy` caches the first result, so the network type at first access decides the cap even if
     * the connection changes later.
     */
    val downloadLimit: Lazy<Long> = lazy {
        val maxMb = if (NetworkUtils.isWifiConnected()) {
            stConfiguration.getInt("core.st.dl.mb.max.wifi", 1200)
        } else {
            // Any class other than 2G or 3G, including unrecognised ones, uses the 4g5g key.
            when (NetworkUtils.getRadioTechnologyInfo().category) {
                CellNetworkClass.CLASS_2G ->
                    stConfiguration.getInt("core.st.dl.mb.max.cell.2g3g", 120)
                CellNetworkClass.CLASS_3G ->
                    stConfiguration.getInt("core.st.dl.mb.max.cell.2g3g", 120)
                else ->
                    stConfiguration.getInt("core.st.dl.mb.max.cell.4g5g", 120)
            }
        }
        // The `Long` factors avoid Int overflow. Example: the Wi-Fi default of 1200 gives
        // 1,258,291,200 bytes.
        maxMb * 1024L * 1024L
    }

    val uploadLimit: Lazy<Long> = lazy {
        val maxMb = if (NetworkUtils.isWifiConnected()) {
            stConfiguration.getInt("core.st.ul.mb.max.wifi", 200)
        } else {
            when (NetworkUtils.getRadioTechnologyInfo().category) {
                CellNetworkClass.CLASS_2G ->
                    stConfiguration.getInt("core.st.ul.mb.max.cell.2g3g", 30)
                CellNetworkClass.CLASS_3G ->
                    stConfiguration.getInt("core.st.ul.mb.max.cell.2g3g", 30)
                else ->
                    stConfiguration.getInt("core.st.ul.mb.max.cell.4g5g", 30)
            }
        }
        // Example: the Wi-Fi default of 200 gives 209,715,200 bytes.
        maxMb * 1024L * 1024L
    }
}
