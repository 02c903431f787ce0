package com.tm.autotest;

import android.os.Handler;
import android.os.Message;

import com.tm.cell.DeviceUtils;

/**
 * This is some kind of wrapper class, helpful to simplify updates while tests are running
 *
 */
public class ProgressMonitor implements TargetTask, Handler.Callback {

    /**
     * These are static, so all monitors share one start time. Starting a second monitor resets the
     * progress of the first.
     */
    static public long startTime = 0;
    static public long elapsed = 0;
    /**
     * Built with this class as the callback, so the 200 messages come back to handleMessage below.
     */
    final public Handler handler = new Handler(this);
    final public AutoTestTask task;
    public final AutoTestScheduler listener;

    /**
     * Constructor.
     * <p/>
     * @param listener the task listener
     * @param task the monitored task
     */
    public ProgressMonitor(AutoTestScheduler listener, AutoTestTask task) {
        this.task = task;
        this.listener = listener;
    }

    /**
     * Removing every pending message ends the 100 ms tick loop. No finished callback is sent.
     */
    @Override
    public final void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles the periodic progress messages
     *
     * @param msg The Message object.
     * @return <code>true</code> if no further handling is desired
     *         <code>false</code> otherwise
     */
    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 200) {
            // Ticks every 100 ms until elapsed reaches timeoutTs, then stops and reports finished
            // once.
            if (elapsed < task.timeoutTs) {
                if(listener != null) {
                    // This branch runs only while 0 <= elapsed < timeoutTs, so timeoutTs is
                    // positive and the division is safe. An elapsed of 300 with a timeoutTs of
                    // 1200 gives 25.
                    final long progress = elapsed * 100 / task.timeoutTs;
                    listener.onTaskProgress(task);
                }
                // Updated after the check, so the first tick always sees an elapsed of 0.
                elapsed = Math.abs(DeviceUtils.getElapsedRealtime() - startTime);
                handler.sendEmptyMessageDelayed(200, 100);
            } else {
                handler.removeCallbacksAndMessages(null);
                if(listener != null) {
                    listener.onTaskFinished(task);
                }
            }
        }
        return false;
    }

    @Override
    public final void start() {
        startTime = DeviceUtils.getElapsedRealtime();
        elapsed = 0;
        if(listener != null) {
            listener.onTaskStarted(task);
        }
        // The first tick is sent immediately. Later ticks reschedule themselves.
        handler.sendEmptyMessage(200);
    }
}
