/*
 * Turns the associated MLO links of the wrapped WifiInfo into NPMloLink values. The factory
 * argument is not used.
 */
package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiAssociatedLinksProvider(private val info: WifiInfo): Function1<WifiInfoSnapshot.Factory, List<NPMloLink>> {
    fun getAssociatedLinks(factory: WifiInfoSnapshot.Factory): List<NPMloLink> = info.associatedMloLinks.map {
        NPMloLink.create(it)
    }

    /**
     * invoke forwards to the getter, so an instance can be passed wherever a function is expected.
     */
    override fun invoke(factory: WifiInfoSnapshot.Factory): List<NPMloLink> {
        return getAssociatedLinks(factory)
    }
}
