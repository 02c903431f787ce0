/*
 * Keeps only the latest channel config list reported for each data SIM slot.
 */
package com.tm.log

import com.tm.telephony.listener.ListListener

class ChannelConfigStore : ListListener {
    val channelConfigs = LinkedHashMap<Int, ArrayList<*>>()

    override fun onListChanged(dataSimSlot: Int, channelConfigs: ArrayList<*>) {
        this.channelConfigs[dataSimSlot] = channelConfigs
    }
}
