/*
 * Reacts to job starts for a TelemetryController. For the update job id it first lets traceWriter
 * run its test if due, when a traceWriter exists, then triggers the daily report. Any other job id
 * does nothing.
 */
package com.tm.log;

import android.app.job.JobParameters;

import com.tm.cell.DeviceUtils;
import com.tm.taskscheduler.JobListenerBase;

/*package*/ class JobUpdateCallback extends JobListenerBase{
    public final TelemetryController service;

    public JobUpdateCallback(TelemetryController service) {
        this.service = service;
    }

    @Override
    public final  void onStartJob(JobParameters jobParameters) {
        // id of the update job
        if (jobParameters.getJobId() == 27040210) {
            if (service.traceWriter != null) {
                service.traceWriter.runTestIfDue(DeviceUtils.getElapsedRealtime(), "JOB_SERVICE_UPDATE");
            }
            service.triggerDailyReport();
        }
    }
}
