package com.ixvoza.netperform.event

interface NetPerformEventListener {
    /**
     * Takes no arguments, so listeners receive no event data here.
     */
    fun onEvent()
}
