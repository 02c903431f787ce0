package com.ixvoza.netperform.runtime

import android.app.job.JobParameters
import android.app.job.JobService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Job service the library schedules its periodic and post-reboot starts on; each job is passed to
 * the registered listeners.
 */
class NetPerformJobService : JobService() {

    interface JobServiceListener {
        fun onStartJob(params: JobParameters)

        fun onStopJob(params: JobParameters)
    }

    /** The work runs in the listeners at once, so no job stays running. */
    override fun onStartJob(params: JobParameters): Boolean {
        for (listener in listeners) {
            listener.onStartJob(params)
        }
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        for (listener in listeners) {
            listener.onStopJob(params)
        }
        return false
    }

    companion object {
        private val listeners = CopyOnWriteArrayList<JobServiceListener>()

        @JvmStatic
        fun registerListener(listener: JobServiceListener) {
            listeners.addIfAbsent(listener)
        }

        @JvmStatic
        fun unregisterListener(listener: JobServiceListener) {
            listeners.remove(listener)
        }
    }
}
