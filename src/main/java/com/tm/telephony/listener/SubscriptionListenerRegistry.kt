/*
 * Spreads one listener registry over the SIM subscriptions. For each subscription snapshot, the
 * source callback builds a child registry bound to a provider for that subscription, and add,
 * remove and clear are passed on to every child. getListeners merges the children's listeners with
 * duplicates removed. When the SIM observer reports a change, the children are rebuilt and the
 * listeners held before the change are added again.
 */
package com.tm.telephony.listener

import com.tm.core2.ServiceLocator
import com.tm.core2.TelephonyManagerWrapper
import com.tm.simdata.SubscriptionSnapshot

open class SubscriptionListenerRegistry(
    private val source: FunctionListener,
    telephonyObservers: TelephonyObservers
) : ListenerRegistry, ChangeListener {

    private val listeners: MutableList<ListenerRegistry> = mutableListOf()

    init {
        synchronized(this) {
            this.populateListeners(source, ServiceLocator.getInstance().serviceStateProvider.getCells())
        }
        telephonyObservers.simObserver.add(this)
    }

    @Synchronized
    fun populateListeners(option: FunctionListener, simSubs: List<SubscriptionSnapshot>) {
        for (sub in simSubs) {
            // Throws ClassCastException unless the cell provider is a TelephonyManagerWrapper.
            val provAtSim = (ServiceLocator.getCellProvider() as TelephonyManagerWrapper).forSubscription(sub.subscriptionId)
            // The callback result is cast to ListenerRegistry, so any other return type throws
            // ClassCastException.
            val listener = option.callback.invoke(provAtSim) as ListenerRegistry
            this.listeners.add(listener)
        }
    }

    @Synchronized
    override fun add(listener: Any?) {
        for (rl in listeners) {
            rl.add(listener)
        }
    }

    @Synchronized
    override fun getListeners(): List<Any> {
        val set = HashSet<Any>()
        for (rl in listeners) {
            set.addAll(rl.getListeners().filterNotNull())
        }
        // The HashSet keeps a listener held by several children only once, and the returned order
        // is not kept.
        return ArrayList(set)
    }

    override fun onChange() {
        synchronized(this) {
            // The listeners are captured before anything is cleared so they can be added back to
            // the new children. For example, one listener held by two old children comes back as
            // one entry and is then added to every new child.
            val rebootList = getListeners()
            this.clear()
            this.listeners.clear()
            this.populateListeners(
                source, ServiceLocator.getInstance().serviceStateProvider.getCells()
            )
            for (listener in rebootList) {
                this.add(listener)
            }
        }
    }

    @Synchronized
    override fun clear() {
        for (rl in listeners) {
            rl.clear()
        }
    }

    @Synchronized
    override fun remove(listener: Any?) {
        for (rl in listeners) {
            rl.remove(listener)
        }
    }

    interface Callback
}
