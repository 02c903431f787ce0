/*
 * Synchronized listener set that calls onFirstListenerAdded when it goes from empty to non-empty,
 * and onLastListenerRemoved when it becomes empty. Subclasses use these hooks to hold platform
 * callbacks only while someone listens.
 */
package com.tm.telephony.listener

abstract class ListenerRegistryBase<L : Any> : ListenerRegistry {
    @JvmField var tag: String = "RO.OBSERVABLE." + javaClass.simpleName
    private val listeners = ArrayList<L>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    override fun add(listener: Any) {
        // The hook runs before the listener is stored, so it still sees an empty list.
        if (listeners.size == 0) {
            onFirstListenerAdded()
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener as L)
        }
    }

    @Synchronized
    override fun getListeners(): List<L> {
        // Returns a copy, so callers can iterate while other threads add or remove.
        return ArrayList(listeners)
    }

    @Synchronized
    override fun clear() {
        listeners.clear()
        // Runs even when the registry was already empty.
        onLastListenerRemoved()
    }

    @Synchronized
    override fun remove(listener: Any) {
        listeners.remove(listener)
        // Removing an absent listener from an empty registry still calls onLastListenerRemoved.
        if (listeners.size == 0) {
            onLastListenerRemoved()
        }
    }

    abstract fun onFirstListenerAdded()
    abstract fun onLastListenerRemoved()
}
