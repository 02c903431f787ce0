/*
 * Periodic task run by TimerManager's ScheduledTimer, which passes itself in as target. Each run
 * acts only when SdkCore's controller exists and has a session state. It works on the registry's
 * listener list while holding the registry's lock.
 */
package com.tm.log;

import com.tm.telephony.listener.ListenerRegistryBase;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScheduledTask implements Runnable {
    public final TimerManager.ScheduledTimer target;
    
    public ScheduledTask(final TimerManager.ScheduledTimer target) {
        this.target = target;
    }
    
    @Override
    public final void run() {
        final ListenerRegistryBase registry = this.target;
        final int timerId = TimerManager.TIMER_ID;
        // coreState may be null because MonitorStartTask is what sets it, so the session is read
        // through a null check.
        final TelemetryController coreState = SdkCore.instance.coreState;
        SessionEvent sessionEvent;
        if (coreState != null) {
            sessionEvent = coreState.sessionState;
        }
        else {
            sessionEvent = null;
        }
        if (sessionEvent != null) {
            synchronized (registry) {
                synchronized (registry) {
                    final Iterator iterator = ((ArrayList) registry.getListeners()).iterator();
                    if (iterator.hasNext()) {
                        CastChecker.checkCast(iterator.next());
                        throw null;
                    }
                }
                // The registry's listeners are cleared while the same lock is still held.
                registry.clearListeners();
            }
        }
    }
}
