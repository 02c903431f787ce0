/*
 * Polls call state on the main scheduler every 5 seconds while the screen is on and turns it into
 * onIdleEnter or onIdleExit calls on IdleListener instances. onEnter starts the poll only when
 * there is no call and the screen is on, and onExit cancels it. When a refresh sees an in-call
 * state, it notifies idle entry and cancels its own task, so polling stays off until the next
 * onEnter. BatteryTimeReceiver adds a second trigger from battery broadcasts, allowed at most once
 * per 20 seconds and only while the lifecycle state machine is ACTIVE.
 */
package com.tm.telephony.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tm.cell.DeviceUtils;
import com.tm.core2.PowerStateProvider;
import com.tm.core2.ServiceLocator;
import com.tm.ims.Cancellable;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;
import com.tm.statemachine.LifecycleHandler;
import com.tm.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PeriodicRefresher extends ListenerRegistryBase implements ReceiverStateListener {
    /**
     * Read only by BatteryTimeReceiver for its state check, without a null check, so it must be
     * set before that receiver gets a broadcast.
     */
    public LifecycleHandler cellMonitor;
    /**
     * Holds the most recently scheduled task. Each new schedule replaces the reference, and every
     * cancel path cancels only this one.
     */
    public Cancellable refreshTask;

    @Override
    public final void onFirstListenerAdded() {
        if (((PowerStateProvider) ServiceLocator.getPhoneProvider()).isScreenOn()) {
            refreshTask = Schedulers.getMainScheduler().scheduleRepeating(this::refresh, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    public final void onEnter(DisplayStateReceiver.DisplayState displayState) {
        if (!((PowerStateProvider) ServiceLocator.getPhoneProvider()).isInCall() && ((PowerStateProvider) ServiceLocator.getPhoneProvider()).isScreenOn()) {
            refreshTask = Schedulers.getMainScheduler().scheduleRepeating(this::refresh, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    public final void onExit(DisplayStateReceiver.DisplayState displayState) {
        Cancellable cancellable = refreshTask;
        if (cancellable != null) {
            cancellable.cancel();
        }
    }

    @Override
    public final void onLastListenerRemoved() {
        Cancellable cancellable = refreshTask;
        if (cancellable != null) {
            cancellable.cancel();
        }
    }

    public final void refresh() {
        // For example, during a call the listeners get onIdleEnter and the poll stops; outside a
        // call they get onIdleExit and the poll keeps running.
        if (((PowerStateProvider) ServiceLocator.getPhoneProvider()).isInCall()) {
            for (IdleListener idleListener : (ArrayList<IdleListener>) getListeners()) {
                idleListener.onIdleEnter();
            }
            Cancellable cancellable = refreshTask;
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
        if (!((PowerStateProvider) ServiceLocator.getPhoneProvider()).isInCall()) {
            for (IdleListener idleListener2 : (ArrayList<IdleListener>) getListeners()) {
                idleListener2.onIdleExit();
            }
        }
    }

    public final class BatteryTimeReceiver extends BroadcastReceiver {
        /**
         * Elapsed-realtime timestamp of the last accepted broadcast. It starts at 0, so the first
         * broadcast passes once the device has been up for more than 20 seconds.
         */
        public long lastTime;

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (PeriodicRefresher.this.cellMonitor.stateMachine.getCurrentState() == StateMachine.State.ACTIVE && action != null && action.equals("android.intent.action.BATTERY_CHANGED")) {
                    long j = DeviceUtils.getElapsedRealtime();
                    // For example, with lastTime at 100000 ms, a broadcast at 115000 is ignored,
                    // and one at 121000 refreshes and becomes the new lastTime.
                    if (Math.abs(j - this.lastTime) > 20000) {
                        this.lastTime = j;
                        PeriodicRefresher.this.refresh();
                    }
                }
            } catch (Exception e2) {
                SdkCore.logException(e2);
            }
        }
    }
}
