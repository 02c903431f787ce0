/*
 * Returns maxSupportedTxLinkSpeedMbps of the wrapped WifiInfo, both through the getter and as a
 * function, ignoring the factory.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiMaxTxSpeedProvider(private val info: WifiInfo): Function1<WifiInfoSnapshot.Factory, Int> {
    fun getMaxTxSpeed(factory: WifiInfoSnapshot.Factory): Int = info.maxSupportedTxLinkSpeedMbps

    override fun invoke(factory: WifiInfoSnapshot.Factory): Int {
        return getMaxTxSpeed(factory)
    }
}
