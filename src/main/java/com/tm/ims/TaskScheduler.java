package com.tm.ims;

import java.util.concurrent.Executor;

/**
 * Dispatches runnable tasks.
 */
public interface TaskScheduler extends Executor {

    /**
     * Submits a runnable to be executed and returns a cancellation handle.
     */
    Cancellable submit(Runnable runnable);

    void start();

    void flush();

    /**
     * Nested classes in an interface are implicitly static; this one declares no members.
     */
    abstract class TaskSchedulerBase {

    }

}
