package com.ixvoza.netperform

/**
 * All callbacks are no-ops; subclasses override only the ones they need.
 */
open class SimpleNetPerformStateListener : NetPerformStateListener {
    override fun onActive() {
    }

    /**
     * No-op; subclasses may override to react to inactive transitions.
     */
    override fun onInactive() {
    }

    override fun onError(error: NetPerformStateListener.Error) {
    }
}
