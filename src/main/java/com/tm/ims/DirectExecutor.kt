/*
 * Runs each task synchronously on the calling thread, swallowing any NullPointerException it
 * throws.
 */
package com.tm.ims

import java.util.concurrent.Executor

internal class DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        try {
            runnable.run()
        } catch (ignored: NullPointerException) {
        }
    }
}
