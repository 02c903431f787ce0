package com.ixvoza.netperform

/**
 * All callbacks are no-ops; subclasses override only the ones they need.
 */
open class SimpleNetPerformStateListener : NetPerformStateListener {
    override fun onActive() {
    }

    /**
     * Final, so subclasses cannot react to inactive transitions.
     */
    final override fun onInactive() {
    }

    override fun onError(error: NetPerformStateListener.Error) {
    }
}
