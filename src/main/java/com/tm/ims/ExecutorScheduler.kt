/*
 * Runs tasks on a fixed pool of poolSize named threads; submit wraps the returned Future so
 * callers can cancel it. flush shuts the pool down, and start must run afterwards to build a fresh
 * pool, because a shut-down pool rejects work and submit then returns a no-op handle.
 */
package com.tm.ims

import com.tm.log.SdkCore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

internal class ExecutorScheduler(
    private val name: String,
    private val poolSize: Int
) : TaskScheduler {

    private var executor: ExecutorService = Executors.newFixedThreadPool(poolSize, NamedThreadFactory(name))

    override fun execute(runnable: Runnable?) {
        if (runnable != null) {
            submit(runnable)
        }
    }

    override fun flush() {
        executor.shutdown()
        try {
            // Gives queued and running tasks up to five seconds, then interrupts whatever remains.
            if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                executor.shutdownNow()
            }
        } catch (ex: InterruptedException) {
            SdkCore.logException(ex)
            executor.shutdownNow()
            Thread.currentThread().interrupt()
        }
    }

    override fun start() {
        if (executor.isShutdown) {
            val newFixedThreadPool = Executors.newFixedThreadPool(
                poolSize,
                NamedThreadFactory(name)
            )
            executor = newFixedThreadPool
        }
    }

    override fun submit(runnable: Runnable): Cancellable {
        return try {
            val future = executor.submit(runnable)
            FutureHandle(future)
        } catch (ex: Exception) {
            SdkCore.logException(ex)
            NoOpCancellable()
        }
    }

    inner class FutureHandle(private val future: Future<*>) : Cancellable {
        override fun cancel() {
            future.cancel(true)
        }
    }
}
