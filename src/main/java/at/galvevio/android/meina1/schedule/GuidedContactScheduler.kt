package at.galvevio.android.meina1.schedule

import android.app.job.JobScheduler
import android.content.Context

/**
 * The guided-contact sync used to run as GuidedContactJobService; GuidedContactWorker replaces it.
 * Creating the scheduler cancels any job an earlier app version left pending for that service, so
 * the sync never runs twice a day.
 */
class GuidedContactScheduler(context: Context) {

    init {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        jobScheduler?.allPendingJobs
            ?.filter { it.service.className.startsWith(LEGACY_JOB_SERVICE) }
            ?.forEach { jobScheduler.cancel(it.id) }
    }

    private companion object {
        // Also matches the generated GuidedContactJobService_.
        const val LEGACY_JOB_SERVICE = "at.galvevio.android.meina1.schedule.GuidedContactJobService"
    }
}
