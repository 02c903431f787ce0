package com.tm.traffic2

import android.net.wifi.WifiInfo

internal class WifiAssociatedLinksProvider(private val info: WifiInfo): Function1<WifiDetails.Factory, List<NPMloLink>> {
    /**
     * Converts each associated MloLink through NPMloLink.create, keeping order; the factory is not
     * consulted.
     */
    fun getAssociatedLinks(factory: WifiDetails.Factory): List<NPMloLink> = info.associatedMloLinks.map {
        NPMloLink.create(it)
    }

    override fun invoke(factory: WifiDetails.Factory): List<NPMloLink> {
        return getAssociatedLinks(factory)
    }
}
