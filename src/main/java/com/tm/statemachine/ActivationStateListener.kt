/*
 * Runs its callback the first time the machine enters ACTIVE, then unregisters itself from the
 * lifecycle handler so the callback fires once.
 */
package com.tm.statemachine



class ActivationStateListener(
    val lifecycleHandler: LifecycleHandler,
    val callback: Runnable
) : StateMachine.StateListenerAdapter() {

    override fun onStateEnter(state: StateMachine.State) {
        if (state == StateMachine.State.ACTIVE) {
            callback.run()
            lifecycleHandler.removeListener(this)
        }
    }

    companion object {
        var instance: ActivationStateListener? = null
    }
}
