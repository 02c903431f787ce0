/*
 * Tracks whether the app has a started activity and tells BackgroundStateListeners when that
 * changes. When the first listener arrives, it clears its counts, registers activity lifecycle
 * callbacks and reads the initial state from the running process list. After that, each start or
 * stop adjusts a list of activity hash codes: onForeground fires when the list reaches one entry
 * and onBackground when it empties. Listeners added later get the current state at once, and
 * removing the last listener unregisters the callbacks.
 */
package com.tm.telephony.listener;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import com.tm.core2.ActivityProcessProvider;
import com.tm.core2.ServiceLocator;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;

import com.ixvoza.netperform.runtime.NetPerformService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForegroundTracker extends ListenerRegistryBase implements Application.ActivityLifecycleCallbacks {

    /**
     * Current state, set by checkForeground and by the start and stop callbacks, and read when a
     * listener is added.
     */
    public boolean inForeground = false;
    public final ArrayList<Integer> activityIds = new ArrayList<>();

    public ForegroundTracker() {
        tag += getClass().getName();
    }

    /**
     * Add a backgroundListener and notify its current state
     */
    public final synchronized void addAndNotify(BackgroundStateListener backgroundStateListener) {
        super.add(backgroundStateListener);
        if (inForeground) {
            backgroundStateListener.onForeground();
        } else {
            backgroundStateListener.onBackground();
        }

    }

    @Override
    public final void add(Object listener) {
        // Every add goes through addAndNotify, so a listener that is not a BackgroundStateListener
        // throws ClassCastException here.
        addAndNotify((BackgroundStateListener) listener);
    }

    @Override
    public final void onFirstListenerAdded() {
        // Counting starts from an empty list each time tracking begins.
        activityIds.clear();
        checkForeground();
    }

    @Override
    public final void onLastListenerRemoved() {
        if (NetPerformService.getApplicationFromService() != null) {
            NetPerformService.getApplicationFromService().unregisterActivityLifecycleCallbacks(this);
        }
        activityIds.clear();
    }

    /**
     * The process whose name equals SdkCore.getPackageVersion() decides the state, and if no
     * process matches, inForeground keeps its value. Listeners are not notified by this method.
     */
    public final void checkForeground() {
        if (NetPerformService.getApplicationFromService() != null) {
            NetPerformService.getApplicationFromService().registerActivityLifecycleCallbacks(this);
            final List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityProcessProvider) ServiceLocator.getActivityProvider()).getRunningProcesses();
            final String packageName = SdkCore.getPackageVersion();
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.processName.equals(packageName)) {
                    inForeground = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    break;
                }
            }
        } else {
            // retry until the application is available
            Schedulers.getEventScheduler().scheduleOnce(this::checkForeground, 200, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // not interested
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // avoid counting twice if a config change occurs:
        //the same activity is stopped and restarted. we don't want to decrement & increment the ActivityCount
        if (!activity.isChangingConfigurations()) {
            activityIds.add(activity.hashCode());
        }
        // Only the step from zero to one entry notifies: starting A gives size 1 and onForeground,
        // and starting B then gives size 2 and no call.
        if (activityIds.size() == 1) {
            inForeground = true;
            // This is the same monitor as the synchronized addAndNotify, so notifying does not
            // overlap a listener being added that way.
            synchronized (this) {
                for (BackgroundStateListener listener : (ArrayList<BackgroundStateListener>) getListeners()) {
                    listener.onForeground();
                }
            }
        }
    }


    @Override
    public final void onActivityResumed(Activity activity) {
        // not interested
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // avoid counting twice if a config change occurs:
        // the same activity is stopped and restarted. we don't want to decrement & increment the ActivityCount
        if (!activity.isChangingConfigurations()) {
            // The Integer box makes this remove by value, whereas remove(int) would treat the hash
            // code as a list index.
            activityIds.remove(Integer.valueOf(activity.hashCode()));
        }
        if (activityIds.isEmpty()) {
            inForeground = false;
            synchronized (this) {
                for (BackgroundStateListener listener : (ArrayList<BackgroundStateListener>) getListeners()) {
                    listener.onBackground();
                }
            }
        }
    }


    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // not interested
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // not interested
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // not interested
    }
}
