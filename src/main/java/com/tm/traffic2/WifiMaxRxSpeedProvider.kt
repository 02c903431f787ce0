/*
 * Returns maxSupportedRxLinkSpeedMbps of the wrapped WifiInfo, both through the getter and as a
 * function, ignoring the factory.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiMaxRxSpeedProvider(private val info: WifiInfo): Function1<WifiInfoSnapshot.Factory, Int> {
    fun getMaxRxSpeed(factory: WifiInfoSnapshot.Factory): Int = info.maxSupportedRxLinkSpeedMbps

    override fun invoke(factory: WifiInfoSnapshot.Factory): Int {
        return getMaxRxSpeed(factory)
    }
}
