/*
 * Runnable that calls refresh() on its Refresher. It skips the call while SafeRunner flags either
 * this runnable or the Refresher class as crashing, and reports a throwable from refresh() against
 * Refresher.class.
 */
package app.sensors;

import safety.SafeRunner;

public final class RefreshRunnable implements Runnable {
    public final Refresher refresher;

    public RefreshRunnable(Refresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        if (!SafeRunner.isCrashing(this)) {
            try {
                Refresher refresher = this.refresher;
                if (!SafeRunner.isCrashing(Refresher.class)) {
                    try {
                        refresher.refresh();
                    } catch (Throwable e) {
                        SafeRunner.handleThrowable(Refresher.class, e);
                    }
                }
            } catch (Throwable e) {
                SafeRunner.handleThrowable(this, e);
                return;
            }
        }
    }
}
