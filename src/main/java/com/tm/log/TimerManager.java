/*
 * Holds the repeating timer that drives ScheduledTask. ScheduledTimer is a listener registry that
 * starts a ScheduledTask every 150 ms on the main scheduler when its first listener is added. It
 * cancels that task when its last listener is removed.
 */
package com.tm.log;

import com.tm.ims.AbstractHandlerScheduler;
import com.tm.ims.Cancellable;
import com.tm.ims.Schedulers;
import com.tm.telephony.listener.ListenerRegistryBase;

import java.util.concurrent.TimeUnit;

public class TimerManager {
    public static final int TIMER_ID;
    
    static {
        TIMER_ID = 0;
        // Class loading creates one ScheduledTimer, which is not kept.
        new ScheduledTimer(0);
    }
    
    public static class ScheduledTimer extends ListenerRegistryBase
    {
        /**
         * Static, so one handle is shared by every ScheduledTimer; it is assigned only in
         * onFirstListenerAdded, which onLastListenerRemoved relies on having run.
         */
        public static Cancellable timerTask;
        
        private ScheduledTimer() {
        }
        
        /**
         * marker is ignored; this only delegates to the private constructor.
         */
        public ScheduledTimer(final int marker) {
            this();
        }
        
        @Override
        public final void onFirstListenerAdded() {
            final AbstractHandlerScheduler scheduler = Schedulers.getMainScheduler();
            final TimeUnit unit = TimeUnit.MILLISECONDS;
            ScheduledTimer.timerTask = scheduler.scheduleRepeating(new ScheduledTask(this), 150L, unit);
        }
        
        @Override
        public final void onLastListenerRemoved() {
            ScheduledTimer.timerTask.cancel();
        }
    }
}
