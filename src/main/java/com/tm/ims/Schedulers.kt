/*
 * Holds the process-wide schedulers, each built on first access: a main-thread scheduler,
 * CPU-sized and IO thread pools, and an event scheduler on its own looper thread.
 */
package com.tm.ims

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Semaphore

internal object Schedulers {
    @JvmStatic
    val mainScheduler: AbstractHandlerScheduler by LazyValue { MainHandlerScheduler(Handler(Looper.getMainLooper())) }
    @JvmStatic
    val computationScheduler: TaskScheduler by LazyValue {
        ExecutorScheduler(
            "NPComputationThread",
            Runtime.getRuntime().availableProcessors()
        )
    }
    @JvmStatic
    val ioScheduler: TaskScheduler by LazyValue { ExecutorScheduler("NPIOThread", NUMBER_OF_IO_THREADS) }
    @JvmStatic
    val eventScheduler: AbstractHandlerScheduler by LazyValue {
        // Zero initial permits, so acquireUninterruptibly blocks until another thread releases
        // one, and interrupts do not end that wait.
        val semaphore = Semaphore(0)
        ReadyThread(semaphore).let {
            it.start()
            // Wait until the thread's looper is ready
            semaphore.acquireUninterruptibly()
            MainHandlerScheduler(EventHandler(it.looper))
        }
    }

    private const val NUMBER_OF_IO_THREADS = 8
}
