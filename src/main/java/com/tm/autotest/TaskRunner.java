package com.tm.autotest;

import android.os.HandlerThread;

import com.tm.log.SdkCore;

import java.lang.ref.WeakReference;

/**
 * This is some kind of wrapper class, which might run a wrapped task and its timeout task at once.
 * The runner itself is a Runnable.
 * The timeout task is an AsyncTask.
 *
 */
public class TaskRunner implements Runnable {

    /**
     * Set only by cancel(). run() checks it every 500 ms and returns only once it is true.
     */
    public volatile boolean cancelled = false;
    public TimeoutTask task;
    public WeakReference<TargetTask> targetRef;
    public HandlerThread thread;

    /**
     * Constructor.
     * The handler thread might be null.
     * @param listener the task listener to be notified on timeout
     * @param task the task itself
     * @param targetTask the task to be started
     * @param handlerThread (optional) the thread that is stopped when this runner is cancelled
     */
    public TaskRunner(AutoTestScheduler listener, AutoTestTask task, TargetTask targetTask, HandlerThread handlerThread) {
        this.task = new TimeoutTask();
        this.task.listener = listener;
        this.task.taskInfo = task;

        if(handlerThread != null) {
            thread = handlerThread;
        }

        // Held weakly, so this runner does not keep the target alive. Every use checks get() for
        // null again.
        targetRef = new WeakReference<>(targetTask);
    }

    /**
     * Stops this task's execution.
     * Cancels and releases the wrapped task and stops the associated thread (if present).
     * It depends on the target task's behavior if the task will be really stopped or not.
     */
    public final void cancel() {
        // Failures in cancel() are logged and swallowed, so the release and thread shutdown below
        // still run.
        try {
            if (targetRef != null) {
                if (targetRef.get() != null) {
                    targetRef.get().cancel();
                }
            }
        }
        catch(Exception e) {SdkCore.logException(e);}

        if(targetRef != null) {
            if (targetRef.get() != null) {
                targetRef.get().release();
            }
            targetRef.clear();
            // After this, a second cancel() or a later run() skips the target entirely.
            targetRef = null;
        }

        if( thread != null && thread.isAlive()) {
            thread.interrupt();
            thread.quit();
            thread = null;
        }
        cancelled = true;
    }

    /**
     * Starts this task.
     * This method blocks until this runner is cancelled.
     * Starts the timeout task and the wrapped task if any.
     */
    @Override public final void run() {
        try {
            if(targetRef != null) {
                if(targetRef.get() != null) {
                    if (task != null) {
                        // The timeout task starts before the target, so its clock also covers the
                        // target's start call.
                        task.execute();
                    }
                    targetRef.get().start();
                }
            }

            // Interrupts are ignored here, so only the cancelled flag ends the wait.
            while (!cancelled) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignore) {
                }
            }
        }
        catch(Exception e) {SdkCore.logException(e);}
    }


}
