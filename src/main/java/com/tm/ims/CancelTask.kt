/*
 * Marks the owning scheduler paused and clears all its pending handler callbacks.
 */
package com.tm.ims

class CancelTask(private val owner: MainHandlerScheduler) : Runnable {
    override fun run() {
        owner.paused = true
        owner.handler.removeCallbacksAndMessages(null)
    }
}
