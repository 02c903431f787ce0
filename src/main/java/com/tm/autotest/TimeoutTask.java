package com.tm.autotest;

import android.os.AsyncTask;

import com.tm.cell.DeviceUtils;
import com.tm.log.SdkCore;

/**
 * A timeout task.
 * The class is based on an asynchronous task so the timeout is watched in the background.
 * Its used by the TaskRunner of a task to ensure each task times out correctly.
 *
 */
class TimeoutTask extends AsyncTask<Void, Void, Void> {

    public AutoTestTask taskInfo;
    public AutoTestScheduler listener;

    @Override public final Void doInBackground(Void... params) {
        try {
            // A timeoutMs of -1 means no timeout, so the runner is never aborted from here.
            if (taskInfo.timeoutMs != -1) {
                // timeoutMs is multiplied by 1000, so a value of 30 puts the deadline 30000 ms
                // after now.
                long timeout = DeviceUtils.getElapsedRealtime() + taskInfo.timeoutMs * 1000;
                if (timeout > 0) {
                    while (DeviceUtils.getElapsedRealtime() < timeout && !isCancelled()) {
                        try {
                            Thread.sleep(500);
                        } //half a second is ok here
                        catch (InterruptedException ignore) {
                        }
                    }
                    // The runner is aborted only if the deadline passed. Cancelling this task
                    // first ends the wait without aborting.
                    if (!isCancelled()) {
                        if (taskInfo.runner != null) {
                            taskInfo.runner.cancel();
                            // The state is set before the listener call, so onTaskAborted already
                            // sees EXTERNAL_TIMEOUT.
                            taskInfo.state = ResultStatus.EXTERNAL_TIMEOUT;
                            if (listener != null) {
                                listener.onTaskAborted(taskInfo);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e) {SdkCore.logException(e);}
        return null;
    }

    public TimeoutTask() {}
}
