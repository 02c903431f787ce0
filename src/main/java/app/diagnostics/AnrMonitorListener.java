/*
 * Singleton listener that acts only when told enabled is true. Under the AppController2 class
 * lock, only the first such call sets AppController2.enabled. It sends reports if h0_2.c() holds,
 * then schedules ReportScheduler.task every 500 ms. Throwables go to SafeRunner.handleThrowable
 * rather than propagating, and a false argument does nothing.
 */
package app.diagnostics;

import com.facebook.J_2;
import com.facebook.h0_2;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crashshield.SafeRunner;
import app.features.InputTextWatcher;
import app.sdk.tasks.AppController2;
import app.sdk.tasks.ReportScheduler;

public final class AnrMonitorListener implements InputTextWatcher {
    public static final AnrMonitorListener INSTANCE = new AnrMonitorListener();

    @Override // app.features.InputTextWatcher
    public final void onEnabled(boolean enabled) {
        if (enabled) {
            AtomicBoolean enabledFlag = AppController2.enabled;
            Class<AppController2> controllerClass = AppController2.class;
            synchronized (controllerClass) {
                // Returns silently if SafeRunner already flags the controller class, before the
                // enabled flag is touched.
                if (SafeRunner.isCrashing(controllerClass)) {
                    return;
                }
                Throwable error;
                try {
                    // Only the first call goes on to start monitoring
                    if (AppController2.enabled.getAndSet(true)) {
                        return;
                    }
                    HashSet behaviors = J_2.a;
                    if (h0_2.c()) {
                        AppController2.sendReports();
                    }
                    int uid = ReportScheduler.uid;
                    // If the scheduler class is flagged as crashing, nothing is scheduled, but the
                    // enabled flag stays set, so later calls will not retry.
                    if (SafeRunner.isCrashing(ReportScheduler.class)) {
                        return;
                    }
                } catch (Throwable e1) {
                    error = e1;
                    SafeRunner.handleThrowable(controllerClass, error);
                    return;
                }
                try {
                    // Starts immediately and repeats every 500 ms. With a fixed rate, a slow run
                    // delays the next one rather than overlapping it.
                    ReportScheduler.executor.scheduleAtFixedRate(ReportScheduler.task, 0L, 500, TimeUnit.MILLISECONDS);
                    return;
                } catch (Throwable e1) {
                    // If reporting the scheduling failure throws in turn, that second throwable is
                    // reported against AppController2 instead.
                    try {
                        SafeRunner.handleThrowable(ReportScheduler.class, e1);
                        return;
                    } catch (Throwable e2) {
                        error = e2;
                    }
                }
                SafeRunner.handleThrowable(controllerClass, error);
                return;
            }
        }
    }
}
