/*
 * Runnable that makes its TotalTrafficTrace collect a trace with the onScheduled trigger.
 */
package com.tm.trace;

public final class ScheduleTask implements Runnable {

    public final TotalTrafficTrace owner;

    public ScheduleTask(TotalTrafficTrace owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.collectTrace(TotalTrafficTrace.TriggerType.onScheduled);
    }
}
