/*
 * Base for Handler-backed schedulers: execute (ignoring null) and submit are fixed here and both
 * go to scheduleOnce with zero delay, so subclasses supply only timed posting and the Handler.
 */
package com.tm.ims

import android.os.Handler
import java.util.concurrent.TimeUnit

abstract class AbstractHandlerScheduler : TaskScheduler {

    final override fun execute(runnable: Runnable?) {
        if (runnable != null) {
            submit(runnable)
        }
    }

    final override fun submit(runnable: Runnable) = scheduleOnce(runnable, 0, TimeUnit.MILLISECONDS)

    abstract fun scheduleRepeating(task: Runnable, intervalMs: Long, timeUnit: TimeUnit): Cancellable

    abstract fun scheduleOnce(task: Runnable, delayMs: Long, timeUnit: TimeUnit): Cancellable

    abstract fun getHandler(): Handler
}
