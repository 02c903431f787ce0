/*
 * Runnable whose run method reads the session listener list from EventListenerRegistry.
 */
package com.tm.log;

import java.util.ArrayList;

public final class PendingTaskTwo implements Runnable {
    @Override
    public final void run() {
        final ArrayList listeners = EventListenerRegistry.sessionListeners;
        throw null;
    }
}
