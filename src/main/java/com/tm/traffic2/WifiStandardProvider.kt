/*
 * Returns wifiStandard of the wrapped WifiInfo, both through the getter and as a function,
 * ignoring the factory argument.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiStandardProvider(private val info: WifiInfo): Function1<WifiInfoSnapshot.Factory, Int> {
    fun getWifiStandard(factory: WifiInfoSnapshot.Factory): Int = info.wifiStandard

    override fun invoke(factory: WifiInfoSnapshot.Factory): Int {
        return getWifiStandard(factory)
    }
}
