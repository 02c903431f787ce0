package com.ixvoza.netperform.event

interface NetPerformEventListener {
    /**
     * Receives the dispatched event with its notification content.
     */
    fun onEvent(event: NetPerformEvent)
}
