package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiStandardProvider(private val info: WifiInfo): Function1<WifiDetails.Factory, Int> {
    /**
     * The result comes only from the captured WifiInfo, not the factory.
     */
    fun getWifiStandard(factory: WifiDetails.Factory): Int = info.wifiStandard

    override fun invoke(factory: WifiDetails.Factory): Int {
        return getWifiStandard(factory)
    }
}
