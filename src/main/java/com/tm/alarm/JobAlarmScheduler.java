/*
 * Runs the alarm schedule through the JobScheduler. start() queues one job with id 26031989 that
 * runs after at least 40000 ms. restart() queues a persisted periodic job with id 10121984 every
 * 3600000 ms. Both register this object as the job service's listener, and onStartJob then passes
 * the job id to notifyAlarm. stop() removes the listener and cancels both job ids.
 */
package com.tm.alarm;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.tm.core2.JobSchedulerHelper;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.runtime.Services;
import com.ixvoza.netperform.runtime.NetPerformJobService;

/**
 * The {@link JobScheduler} based implementation of the {@link AlarmTask} class.
 */
public class JobAlarmScheduler extends AlarmTask implements NetPerformJobService.JobServiceListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start() {
        NetPerformJobService.registerListener(this);
        Context context = SdkCore.instance.context;
        Class clazz = Services.INSTANCE.getNetPerformJobServiceClass();
        ComponentName serviceComponent = new ComponentName(context, clazz);
        JobInfo.Builder builder = new JobInfo.Builder(26031989, serviceComponent);
        builder.setMinimumLatency(40000L);
        JobInfo jobInfo = builder.build();
        ServiceLocator locator = ServiceLocator.Accessors.getInstance();
        int id = jobInfo.getId();
        JobSchedulerHelper jobs = locator.locationProvider;
        // The id is read back from the built JobInfo, so the cancel and the schedule both target
        // 26031989.
        jobs.cancelJob(id);
        jobs.scheduleJob(jobInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void stop() {
        NetPerformJobService.unregisterListener(this);
        JobScheduler scheduler = ServiceLocator.Accessors.getInstance().locationProvider.getJobScheduler();
        // When no scheduler is available, the listener is still removed but no job is cancelled.
        if (scheduler != null) {
            // Cancels only the alarm jobs, ids 26031989 and
            // 10121984.
            scheduler.cancel(26031989);
            scheduler.cancel(10121984);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void restart() {
        NetPerformJobService.registerListener(this);
        Context context = SdkCore.instance.context;
        Class clazz = Services.INSTANCE.getNetPerformJobServiceClass();
        ComponentName serviceComponent = new ComponentName(context, clazz);
        JobInfo.Builder builder = new JobInfo.Builder(10121984, serviceComponent);
        // The period is in milliseconds, so 3600000 is one hour. A persisted job survives a reboot
        // only if the app holds the RECEIVE_BOOT_COMPLETED permission.
        builder.setPeriodic(3600000L);
        builder.setPersisted(true);
        JobInfo jobInfo = builder.build();
        ServiceLocator locator = ServiceLocator.Accessors.getInstance();
        int id = jobInfo.getId();
        JobSchedulerHelper jobs = locator.locationProvider;
        jobs.cancelJob(id);
        jobs.scheduleJob(jobInfo);
    }

    @Override
    public final void onStartJob(JobParameters jobParameters) {
        // The job id serves as the alarm id, so listeners see 26031989 or 10121984, the same ids
        // AlarmScheduler passes to its intents.
        notifyAlarm(jobParameters.getJobId());
    }

    @Override
    public final void onStopJob(JobParameters jobParameters) {

    }
}
