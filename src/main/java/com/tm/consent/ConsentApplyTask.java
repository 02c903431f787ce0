package com.tm.consent;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;

import com.tm.util.Diagnostics;

/**
 * Posted to the main scheduler after a consent change to notify the dispatcher.
 */
public final class ConsentApplyTask implements Runnable {
    public final AnonymisationConsent consent;
    public final NetPerformStatusDispatcher netPerformHandle;

    public ConsentApplyTask(AnonymisationConsent consent, NetPerformStatusDispatcher netPerformHandle) {
        this.consent = consent;
        this.netPerformHandle = netPerformHandle;
    }

    @Override
    public final void run() {
        // All three state branches do the same thing: log LIFECYCLE, then processQueue.
        switch (this.consent.state) {
            case ON:
                Diagnostics.DiagnosticLog.log(Diagnostics.DiagnosticLog.LogCategory.LIFECYCLE);
                // netPerformHandle must be non-null; ConsentResetTask posts this task only with a
                // non-null dispatcher.
                this.netPerformHandle.processQueue();
                break;
            case OFF_MANUAL:
            case OFF_REMOTE:
                Diagnostics.DiagnosticLog.log(Diagnostics.DiagnosticLog.LogCategory.LIFECYCLE);
                this.netPerformHandle.processQueue();
                break;
            case UPDATED:
                Diagnostics.DiagnosticLog.log(Diagnostics.DiagnosticLog.LogCategory.LIFECYCLE);
                this.netPerformHandle.processQueue();
                break;
            default:
        }

    }
}
