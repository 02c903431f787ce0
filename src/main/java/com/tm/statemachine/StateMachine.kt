/*
 * Holds a graph of StateNodes built by StateTransitions and walks it one event at a time, telling
 * registered listeners about exits, entries and rejected events. currentNode must be set, for
 * example to a StateTransitions initialNode, before handleEvent runs. handleEvent is synchronized,
 * so transitions and their callbacks do not overlap.
 */
package com.tm.statemachine

import com.tm.log.SdkCore
import java.util.Collections
import java.util.EnumMap

class StateMachine {
    val listeners: MutableList<Listener> =
        Collections.synchronizedList(ArrayList<Listener>())
    lateinit var currentNode: StateMachine.StateNode

    /**
     * Callbacks iterate a copy taken under the list's lock, so a listener may remove itself during
     * onStateEnter or onReset without disturbing the loop.
     */
    fun snapshotListeners(): ArrayList<Listener> {
        return synchronized(listeners) { ArrayList(this.listeners) }
    }

    @Synchronized
    fun handleEvent(event: EventType) {
        val node = currentNode
        val next = node.transitions[event]
        // An event with no edge from the current node leaves the state unchanged and only calls
        // onReset.
        if (next == null) {
            snapshotListeners().forEach { it.onReset() }
            return
        }

        snapshotListeners().forEach { it.onStateExit(node.state) }

        currentNode = next
        snapshotListeners().forEach { it.onStateEnter(next.state) }
    }

    val currentState: State
        get() = currentNode.state

    interface Listener {
        fun onReset()

        fun onStateExit(state: State)

        fun onStateEnter(state: State)
    }

    class StateTransitions(
        initialState: State,
        defaultListener: SdkCore
    ) {
        val nodes: MutableMap<State, StateNode> =
            EnumMap<StateMachine.State, StateMachine.StateNode>(StateMachine.State::class.java)
        val initialNode: StateNode

        init {
            this.initialNode = StateNode(initialState)
            nodes[initialState] = this.initialNode
        }

        /**
         * Nodes are created on demand and reused per State, so every edge into a state shares one
         * node. Adding the same state and event twice keeps the later target.
         */
        fun addTransition(fromState: State, event: EventType, toState: State) {
            var fromNode = nodes[fromState]
            if (fromNode == null) {
                fromNode = StateNode(fromState)
                nodes[fromState] = fromNode
            }

            var toNode = nodes[toState]
            if (toNode == null) {
                toNode = StateNode(toState)
                nodes[toState] = toNode
            }

            fromNode.transitions[event] = toNode
        }
    }

    class StateNode(val state: State) {
        val transitions: MutableMap<EventType, StateNode> =
            EnumMap<EventType, StateNode>(EventType::class.java)
    }

    enum class EventType {
        ACTIVATE,
        MONITOR_STARTED, DEACTIVATE,
        HEARTBEAT
    }

    enum class State {
        UNKNOWN, STARTING, ACTIVE, INACTIVE,
        HEARTBEAT
    }

    abstract class StateListenerAdapter : StateMachine.Listener {
        final override fun onReset() {
        }

        final override fun onStateExit(state: StateMachine.State) {
        }
    }

    companion object
}
