/*
 * Job service that runs ContactSyncer.sync() on an AsyncTask worker thread and reports completion
 * to the dispatcher from the main thread once the sync returns.
 */
package at.galvevio.android.meina1.schedule;

import android.os.AsyncTask;

import at.galvevio.android.meina1.util.AppLog;
import at.galvevio.android.meina1.util.ContactSyncer;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Implementation of {@link JobService} to run the {@link ContactSyncer} in background
 */
public class GuidedContactJobService extends JobService {

    private static final String TAG = GuidedContactJobService.class.getSimpleName();

    /**
     * Not assigned in this class, so it must be set before onStartJob runs, because doInBackground
     * dereferences it.
     */
    ContactSyncer contactSyncer;

    @Override
    public boolean onStartJob(final JobParameters job) {
        AppLog.debug(TAG, "onStartJob");

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                //perform job
                contactSyncer.sync();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Passing false marks the job done without asking the dispatcher to reschedule it.
                jobFinished(job, false);
            }
        }.execute();

        // True tells the dispatcher that work continues asynchronously, so the job stays active
        // until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        AppLog.debug(TAG, "onStopJob");
        // False means an early-stopped job is not rescheduled; the running AsyncTask is left to
        // finish.
        return false;
    }

}
