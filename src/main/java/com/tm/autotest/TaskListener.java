package com.tm.autotest;

/**
 * A listener for an associated task.
 * @see AutoTestScheduler
 *
 */
public interface TaskListener {

    /**
     * Task event types.
     *
     */
    enum TaskEvent {
        /**
         * Holds one value for each callback declared below: started, aborted, finished and
         * progress.
         */
        TASK_STARTED,
        TASK_ABORTED,
        TASK_FINISHED,
        TASK_PROGRESS
    }

    /**
     * Task started event.
     * The task start event.
     * @param task the associated task
     */
    void onTaskStarted(AutoTestTask task);

    /**
     * Task aborted event.
     * The task abort event.
     * It indicates that the task was aborted, due to eg. timeout.
     * @param task the associated task
     */
    void onTaskAborted(AutoTestTask task);

    /**
     * Task finished event.
     * The task finished event.
     * This event indicates task completion.
     * The task's status is reflected by the associated task object.
     * @param task the associated task
     */
    void onTaskFinished(AutoTestTask task);

    /**
     * Task progress event.
     * The task progress event.
     * @param task the associated task
     */
    void onTaskProgress(AutoTestTask task);
}
