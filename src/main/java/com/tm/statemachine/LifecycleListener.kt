/*
 * Passes each state entry to the main scheduler as a StateChangeTask, keeps listening while the
 * machine is STARTING, and unregisters itself on any other state or on a reset.
 */
package com.tm.statemachine

import app.state.StateChangeTask
import com.tm.ims.Schedulers
import com.ixvoza.netperform.NetPerformStateListener

class LifecycleListener(
    val lifecycleHandler: LifecycleHandler,
    val stateListener: NetPerformStateListener
) : StateMachine.Listener {
    override fun onReset() {
        lifecycleHandler.removeListener(this)
    }

    override fun onStateExit(state: StateMachine.State) {
    }

    override fun onStateEnter(state: StateMachine.State) {
        Schedulers.mainScheduler.submit(StateChangeTask(state, this))
        if (state != StateMachine.State.STARTING)
            lifecycleHandler.removeListener(this)
    }
}
