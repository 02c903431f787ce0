// Stand-in for Firebase JobDispatcher (not served here): a service that runs jobs; an Intent with a "tag" extra starts one.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {
    private final Map<String, JobParameters> running = new HashMap<>();

    /** Return true while work goes on in the background; call jobFinished when it ends. */
    public abstract boolean onStartJob(JobParameters job);

    /** Return true if the job should be retried. */
    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (running) {
            running.remove(job.getTag());
            if (running.isEmpty()) {
                stopSelf();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String tag = String.valueOf(intent.getStringExtra("tag"));
        JobParameters job = () -> tag;
        synchronized (running) {
            running.put(tag, job);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (running) {
            for (JobParameters job : running.values()) {
                onStopJob(job);
            }
            running.clear();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
