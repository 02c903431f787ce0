package com.tm.ims;

/**
 * Represents an operation which can be cancelled.
 * Instances of this interface are returned when submitting tasks to a {@link TaskScheduler}.
 */
public interface Cancellable {

    /**
     * Attempts to cancel execution of this task.
     */
    void cancel();

}
