/*
 * Returns subscriptionId of the wrapped WifiInfo, both through the getter and as a function,
 * ignoring the factory argument.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiSubscriptionIdProvider(private val info: WifiInfo): Function1<WifiInfoSnapshot.Factory, Int> {
    fun getSubscriptionId(factory: WifiInfoSnapshot.Factory): Int = info.subscriptionId

    override fun invoke(factory: WifiInfoSnapshot.Factory): Int {
        return getSubscriptionId(factory)
    }
}
