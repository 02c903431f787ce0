/*
 * Periodic check that flushes the touch manager only when more than 30 seconds of uptime have
 * passed since its last flush.
 */
package app.beacon;

import android.os.SystemClock;

import com.appdynamics.eumagent.runtime.logging.ADLog;

public final class TouchFlushRunnable implements Runnable {
    public TouchManager touchManager;

    @Override
    public final void run() {
        long currentTime = SystemClock.uptimeMillis();
        // The test is strictly greater: with lastFlushUptime at 10000, a run at 40000 skips and a
        // run at 40001 flushes.
        if (currentTime > this.touchManager.lastFlushUptime + 30000) {
            ADLog.logVerbose("Triggering periodic touch flush");
            this.touchManager.flush();
        } else {
            ADLog.logVerbose("Not triggering periodic touch flush, not enough time has passed");
        }
    }

    @Override
    public final String toString() {
        return "FlushTouchesRunnable";
    }
}
