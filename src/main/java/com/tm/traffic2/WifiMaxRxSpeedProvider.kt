package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiMaxRxSpeedProvider(private val info: WifiInfo): Function1<WifiDetails.Factory, Int> {
    /**
     * The result comes only from the captured WifiInfo, not the factory.
     */
    fun getMaxRxSpeed(factory: WifiDetails.Factory): Int = info.maxSupportedRxLinkSpeedMbps

    override fun invoke(factory: WifiDetails.Factory): Int {
        return getMaxRxSpeed(factory)
    }
}
