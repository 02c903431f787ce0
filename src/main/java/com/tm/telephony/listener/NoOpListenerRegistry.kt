/*
 * Registry that stores nothing. add and remove only cast the argument to ListListener, throwing
 * ClassCastException for other types, and getListeners is always empty.
 */
package com.tm.telephony.listener

class NoOpListenerRegistry : ListenerRegistry {

    override fun add(listener: Any) {
        listener as ListListener
    }

    override fun getListeners(): List<Any> =
        emptyList()

    override fun clear() {
    }

    override fun remove(listener: Any) {
        listener as ListListener
    }
}
