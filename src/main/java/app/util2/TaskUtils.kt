/*
 * Blocks a worker thread until a PendingTask finishes and then reads its result, with or without a
 * limit in seconds, beside helpers for number parsing, Callable submission and account-scoped API
 * paths. Both wait methods refuse the main thread and read the task's complete flag under its
 * lock. If the flag is unset, they register one BatchServiceFactory as both the success and the
 * failure listener and block on its latch before calling NavigationSessionProvider.getResult. The
 * abstract members are compare-and-set and write operations on future fields, left for subclasses
 * to supply.
 */
package app.util2

import android.os.Looper
import app.cytezo.CalbedexEnvironment
import futures.FutureState
import futures.ListenerNode
import futures.WaiterNode
import taskhelpers.NavigationSessionProvider
import taskinternal.BatchServiceFactory
import taskinternal.OttControllerHost
import tasks.BackPressedObserver
import tasks.PendingTask
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class TaskUtils {

    companion object {

        @JvmStatic
        fun awaitTask(task: PendingTask): Any? {
            // Waiting on the UI thread would freeze it; a thread without a Looper has a null
            // myLooper() and may wait.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("await must not be called on the UI thread")
            }
            val host = task as OttControllerHost
            // Reading under host.lock makes the completing thread's write of the flag visible
            // here.
            val complete = synchronized(host.lock) { host.complete }
            if (complete) {
                return NavigationSessionProvider.getResult(task)
            }
            val taskCompletionSource = BatchServiceFactory()
            task.addSuccessListener(taskCompletionSource)
            task.addFailureListener(taskCompletionSource)
            taskCompletionSource.latch.await()
            return NavigationSessionProvider.getResult(task)
        }

        /**
         * @param timeout timeout in seconds
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskWithTimeout(task: PendingTask, timeout: Long): Any? {
            val timeUnit = TimeUnit.SECONDS
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("await must not be called on the UI thread")
            }
            val host = task as OttControllerHost
            val complete = synchronized(host.lock) { host.complete }
            if (!complete) {
                val taskCompletionSource = BatchServiceFactory()
                task.addSuccessListener(taskCompletionSource)
                task.addFailureListener(taskCompletionSource)
                // A false return means the limit passed first: with timeout 5 the wait ends after
                // 5 seconds with TimeoutException, and no result is read.
                if (!taskCompletionSource.latch.await(timeout, timeUnit)) {
                    throw TimeoutException("Timed out waiting for Task")
                }
            }
            return NavigationSessionProvider.getResult(task)
        }

        @JvmStatic
        fun parseNonNegativeLong(s: String?): Long? {
            val result = s?.toLongOrNull()
            return when {
                // "42" gives 42; "-1", "abc" and null all give null.
                result != null && result >= 0L -> result
                else -> null
            }
        }

        @JvmStatic
        fun submitCallable(callable: Callable<*>): OttControllerHost =
        NavigationSessionProvider.call(BackPressedObserver.shared.executor, callable)

        @JvmStatic
        fun buildApiPath(vararg pathSegments: String): String = when {
            CalbedexEnvironment.instance.config.baseUrl != CalbedexEnvironment.instance.config.baseUrl -> pathSegments.joinToString(separator = "/")
            else -> {
                // The account id follows the first segment: ("contracts", "open") gives
                // contracts/<accountId>/open, and one segment gives contracts/<accountId>; a call
                // with no segments throws at pathSegments[0].
                val accountId = CalbedexEnvironment.instance.accountId
                if (pathSegments.size == 1) "${pathSegments[0]}/$accountId"
                else "${pathSegments[0]}/$accountId/${pathSegments.drop(1).joinToString(separator = "/")}"
            }
        }
    }

    // Atomic field operations on a future's listeners, value and waiters
    abstract fun casListeners(future: FutureState, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun casValue(future: FutureState, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureState, expect: WaiterNode?, update: WaiterNode?): Boolean

    /**
     * Unlike the cas methods, these take no expected value and report nothing back.
     */
    abstract fun putNext(waiter: WaiterNode, next: WaiterNode?)

    abstract fun putThread(waiter: WaiterNode, thread: Thread?)
}
