/*
 * Records the latest display info reported for each data SIM slot.
 */
package com.tm.log

import com.tm.counters.DisplayInfoSnapshot
import com.tm.telephony.listener.StateChangeListener

class DisplayInfoStore : StateChangeListener {
    val displayInfos = LinkedHashMap<Int, DisplayInfoSnapshot?>()

    override fun onStateChanged(telephonyDisplayInfo: DisplayInfoSnapshot, dataSimSlot: Int) {
        displayInfos[dataSimSlot] = telephonyDisplayInfo
    }

    /**
     * A slot with no entry falls back to the one stored under -1, or null when neither exists.
     */
    fun getDisplayInfo(subscriberId: Int): DisplayInfoSnapshot? {
        return if (displayInfos.containsKey(subscriberId)) displayInfos[subscriberId] else displayInfos[-1]
    }
}
