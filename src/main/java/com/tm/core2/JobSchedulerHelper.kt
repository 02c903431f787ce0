/*
 * Schedules and cancels jobs through the lazily resolved JobScheduler; when the service cannot be
 * obtained, both calls silently do nothing.
 */
package com.tm.core2

import android.app.job.JobInfo
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.netapi.ImsEventListener

internal class JobSchedulerHelper(
    val context: Application,
) : ImsEventListener {
    val jobScheduler by lazy { context.getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE) as? android.app.job.JobScheduler }

    fun scheduleJob(jobInfo: JobInfo) {
        jobScheduler?.schedule(jobInfo)
    }

    fun cancelJob(jobId: Int) {
        jobScheduler?.cancel(jobId)
    }
}
