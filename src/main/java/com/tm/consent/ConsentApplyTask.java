/*
 * Runnable that tells a NetPerformStateListener the outcome of a consent change: ON and UPDATED
 * lead to onActive, OFF_MANUAL and OFF_REMOTE lead to onInactive. ConsentResetTask submits it to
 * the main scheduler after the store has been saved, so the listener runs after the stored list
 * has been written.
 */
package com.tm.consent;

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher;
import com.ixvoza.netperform.NetPerformStateListener;

import com.tm.util.NetPerformBootstrap;

public final class ConsentApplyTask implements Runnable {
    public final AnonymisationConsent consent;
    public final NetPerformStateListener netPerformHandle;

    public ConsentApplyTask(AnonymisationConsent consent, NetPerformStateListener netPerformHandle) {
        this.consent = consent;
        this.netPerformHandle = netPerformHandle;
    }

    @Override
    public final void run() {
        // All three state branches log LIFECYCLE, then notify the listener of the state reached.
        switch (this.consent.state) {
            case ON:
                NetPerformBootstrap.DiagnosticLog.log(NetPerformBootstrap.DiagnosticLog.LogCategory.LIFECYCLE);
                this.netPerformHandle.onActive();
                break;
            case OFF_MANUAL:
            case OFF_REMOTE:
                NetPerformBootstrap.DiagnosticLog.log(NetPerformBootstrap.DiagnosticLog.LogCategory.LIFECYCLE);
                this.netPerformHandle.onInactive();
                break;
            case UPDATED:
                NetPerformBootstrap.DiagnosticLog.log(NetPerformBootstrap.DiagnosticLog.LogCategory.LIFECYCLE);
                this.netPerformHandle.onActive();
                break;
            default:
        }

    }
}
