/*
 * Front end to a StateMachine that turns incoming events into machine events and manages the
 * machine's listener list. stateMachine must be assigned before any method is called.
 */
package com.tm.statemachine

import com.tm.events.CorePrefs
import com.tm.statemachine.StateMachine.EventType
import com.tm.statemachine.StateMachine.Listener
import com.tm.util.OptInOutManager

class LifecycleHandler {
    lateinit var stateMachine: StateMachine

    fun handleEvent(event: EventType) {
        when (event) {
            EventType.ACTIVATE -> refreshState()
            EventType.DEACTIVATE -> this.stateMachine.handleEvent(EventType.DEACTIVATE)
            EventType.HEARTBEAT -> refreshState()
            EventType.MONITOR_STARTED -> this.stateMachine.handleEvent(EventType.MONITOR_STARTED)
        }
    }

    /**
     * ACTIVATE and HEARTBEAT both land here, so the event sent depends only on opt-in status and
     * the heartbeat pref. When opted in it sends HEARTBEAT or ACTIVATE, and when opted out it
     * sends DEACTIVATE.
     */
    fun refreshState() {
        when {
            OptInOutManager.OptInOutHelper.isOptedIn() -> {
                if (CorePrefs.isHeartBeatState()) {
                    this.stateMachine.handleEvent(EventType.HEARTBEAT)
                } else {
                    this.stateMachine.handleEvent(EventType.ACTIVATE)
                }
            }
            else -> this.stateMachine.handleEvent(EventType.DEACTIVATE)
        }
    }

    fun addListener(listener: Listener) {
        this.stateMachine.listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        this.stateMachine.listeners.remove(listener)
    }

    companion object
}
