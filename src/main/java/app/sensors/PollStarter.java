/*
 * Restarts a PollManager's one-second polling. When run, it cancels the manager's current Timer,
 * clears manager.activePoll, starts a new Timer that runs pollTask at once and then every 1000 ms,
 * and stores that Timer back in manager.timer. Each access to the manager is guarded by
 * SafeRunner: while PollManager.class is flagged as crashing, its fields are neither read nor
 * written. A Throwable is reported through SafeRunner.handleThrowable, while an Exception from any
 * step leads to PollManager.restart().
 */
package app.sensors;

import safety.SafeRunner;

import java.util.Timer;

public final class PollStarter implements Runnable {
    public final PollManager manager;
    public final PollTask pollTask;

    public PollStarter(PollManager manager, PollTask pollTask) {
        this.manager = manager;
        this.pollTask = pollTask;
    }

    @Override
    public final void run() {
        // The whole run is skipped while SafeRunner flags this instance as crashing.
        if (!SafeRunner.isCrashing(this)) {
            Throwable failure;
            l1: {
                boolean blocked;
                Exception pollError;
                try {
                    try {
                        // An Exception from this check jumps to the restart fallback, and any
                        // other Throwable is reported against this runnable.
                        blocked = SafeRunner.isCrashing(PollManager.class);
                    } catch (Exception exception) {
                        pollError = exception;
                        break l1;
                    }
                } catch (Throwable throwable) {
                    failure = throwable;
                    SafeRunner.handleThrowable(this, failure);
                    return;
                }
                PollManager manager = this.manager;
                Timer previousTimer;
                l2: {
                    // If the manager is not blocked, its current timer is captured so it can be
                    // cancelled. If reading it throws, the error is reported against
                    // PollManager.class and the run goes on with no old timer.
                    if (!blocked) {
                        try {
                            previousTimer = manager.timer;
                            break l2;
                        } catch (Throwable throwable) {
                            try {
                                try {
                                    SafeRunner.handleThrowable(PollManager.class, throwable);
                                } catch (Exception exception) {
                                    pollError = exception;
                                    break l1;
                                }
                            } catch (Throwable cause) {
                                failure = cause;
                                SafeRunner.handleThrowable(this, failure);
                                return;
                            }
                        }
                    }
                    try {
                        try {
                            previousTimer = null;
                        } catch (Exception exception) {
                            pollError = exception;
                            break l1;
                        }
                    } catch (Throwable throwable) {
                        failure = throwable;
                        SafeRunner.handleThrowable(this, failure);
                        return;
                    }
                }
                try {
                    try {
                        // Cancelling the old timer keeps it from firing alongside the new one.
                        if (previousTimer != null) {
                            previousTimer.cancel();
                        }
                        if (!SafeRunner.isCrashing(PollManager.class)) {
                            try {
                                manager.activePoll = null;
                            } catch (Throwable throwable) {
                                SafeRunner.handleThrowable(PollManager.class, throwable);
                            }
                        }
                        // Fixed-rate scheduling with zero delay runs pollTask immediately, then
                        // aims for one run per 1000 ms and catches up after late runs instead of
                        // drifting.
                        Timer newTimer = new Timer();
                        newTimer.scheduleAtFixedRate(this.pollTask, 0L, 1000);
                        // The new timer is stored only while PollManager is not flagged, so a
                        // later run can cancel it.
                        if (SafeRunner.isCrashing(PollManager.class)) {
                            return;
                        }
                        try {
                            manager.timer = newTimer;
                            return;
                        } catch (Throwable throwable) {
                            SafeRunner.handleThrowable(PollManager.class, throwable);
                            return;
                        }
                    } catch (Exception exception) {
                        // An Exception from the cancel and reschedule steps falls through to the
                        // restart below.
                        pollError = exception;
                    }
                } catch (Throwable throwable) {
                    failure = throwable;
                    SafeRunner.handleThrowable(this, failure);
                    return;
                }
            }
            try {
                // Fallback reached from every Exception caught above. A throwable from restart()
                // is reported against this runnable.
                PollManager.restart();
                return;
            } catch (Throwable throwable) {
                failure = throwable;
            }
            SafeRunner.handleThrowable(this, failure);
            return;
        }
    }
}
