/*
 * Adapts a coroutine Job to a Runnable, and running it cancels the job.
 */
package app.work.tracking

import kotlinx.coroutines.Job

class JobCancelRunnable(private val job: Job) : Runnable {
    override fun run() {
        job.cancel()
    }
}
