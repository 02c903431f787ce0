/*
 * Returns currentSecurityType of the wrapped WifiInfo, both through the getter and as a function,
 * ignoring the factory.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiSecurityTypeProvider(private val info: WifiInfo): Function1<WifiInfoSnapshot.Factory, Int> {
    fun getSecurityType(factory: WifiInfoSnapshot.Factory): Int = info.currentSecurityType

    override fun invoke(factory: WifiInfoSnapshot.Factory): Int {
        return getSecurityType(factory)
    }
}
