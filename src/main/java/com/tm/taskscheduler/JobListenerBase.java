/*
 * Base job listener with empty callbacks; subclasses may override onStartJob, while onStopJob is
 * final and does nothing.
 */
package com.tm.taskscheduler;

import android.app.job.JobParameters;

import com.ixvoza.netperform.runtime.NetPerformJobService;

public abstract class JobListenerBase implements NetPerformJobService.JobServiceListener
{
	@Override
	public void onStartJob( JobParameters params )
	{
		// Not implemented
	}

	@Override
	public final void onStopJob( JobParameters params )
	{
		// Nothing
	}
}
