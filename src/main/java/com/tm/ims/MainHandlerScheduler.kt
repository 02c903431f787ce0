/*
 * Schedules work on a Handler's thread by wrapping each task in a ScheduledTask, whose cancel both
 * flags it and removes it from the queue; RepeatingTask reposts itself after each run until
 * cancelled. While paused is true, new tasks are never posted but their handles are still
 * returned, and start clears the flag.
 */
package com.tm.ims

import android.os.Handler
import com.tm.log.SdkCore
import java.util.concurrent.TimeUnit

class MainHandlerScheduler(@JvmField val handler: Handler) : AbstractHandlerScheduler() {

    open class ScheduledTask(
        protected val handler: Handler,
        private val delegate: Runnable
    ) : Runnable, Cancellable {

        /**
         * Checked in run, so a task already dequeued when cancel is called still does nothing.
         */
        private var cancelled = false

        override fun cancel() {
            cancelled = true
            handler.removeCallbacks(this)
        }

        override fun run() {
            if (!cancelled) {
                try {
                    delegate.run()
                } catch (throwable: Throwable) {
                    SdkCore.logThrowable(throwable)
                }
            }
        }
    }

    class RepeatingTask(
        handler: Handler,
        delegate: Runnable,
        private val interval: Long,
        private val unit: TimeUnit
    ) : ScheduledTask(handler, delegate) {

        private var stopped = false

        override fun cancel() {
            stopped = true
            super.cancel()
        }

        override fun run() {
            super.run()
            // Checked after the delegate runs, so a task that cancels itself inside delegate is
            // not reposted.
            if (stopped) return
            val intervalMs = unit.toMillis(interval)
            handler.postDelayed(this, intervalMs)
        }
    }

    var paused = false

    override fun getHandler() = handler

    override fun flush() {
        handler.post(CancelTask(this))
    }

    override fun scheduleRepeating(
        task: Runnable,
        intervalMs: Long,
        timeUnit: TimeUnit
    ): Cancellable {
        val scheduledTask = RepeatingTask(handler, task, intervalMs, timeUnit)
        // The first run waits one full interval, e.g. 2 with SECONDS posts after 2000 ms.
        val delayMs = timeUnit.toMillis(intervalMs)
        if (!paused) {
            handler.postDelayed(scheduledTask, delayMs)
        }
        return scheduledTask
    }

    override fun scheduleOnce(
        task: Runnable,
        delayMs: Long,
        timeUnit: TimeUnit
    ): Cancellable {
        val scheduledTask = ScheduledTask(handler, task)
        val delayMillis = timeUnit.toMillis(delayMs)
        if (!paused) {
            handler.postDelayed(scheduledTask, delayMillis)
        }
        return scheduledTask
    }

    override fun start() {
        paused = false
    }
}
