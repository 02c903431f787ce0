/*
 * Runs a StatusChangeNotifier on the event scheduler as a repeating task with a 100 millisecond
 * interval while it has listeners, and cancels that task after the last listener leaves. The level
 * provider is taken from the service locator at construction, and fetched again on the first
 * listener if it was null then.
 */
package com.tm.telephony.listener;

import java.util.concurrent.TimeUnit;

import com.tm.core2.ServiceLocator;
import com.tm.ims.Cancellable;
import com.tm.ims.Schedulers;
import com.tm.netapi.LevelProvider;

public class DelayedTrigger extends ListenerRegistryBase {
    public Cancellable scheduledTask;
    public int state = -2;
    public LevelProvider cellInfo;

    public DelayedTrigger() {
        this.cellInfo = ServiceLocator.Accessors.getInstance().audioProvider;
    }

    @Override
    public final void onFirstListenerAdded() {
        if (this.cellInfo == null) {
            this.cellInfo = ServiceLocator.Accessors.getInstance().audioProvider;
        }
        this.scheduledTask = Schedulers.getEventScheduler().scheduleRepeating(new StatusChangeNotifier(this), 100, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onLastListenerRemoved() {
        Cancellable cancellable = this.scheduledTask;
        if (cancellable != null) {
            cancellable.cancel();
        }
        // State goes back to its initial -2, so the next registration starts from the same value
        // as a new instance.
        this.state = -2;
    }
}
