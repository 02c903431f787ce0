/*
 * Shows configured notifications when call and time events arrive. Handler messages, whose what
 * value picks a TMEvent.EventType by ordinal, go to onTimeEvent or onRedialingEvent. Each looks up
 * the EventTask whose rule type matches the event code, advances per-task counters kept in
 * preferences, and may report the task and call scheduleNotification. That method builds a
 * NetPerformEvent from a "notif" action. It either hands the event to the listeners at once or
 * sets an alarm whose broadcast comes back to this receiver's onReceive. The constructor needs
 * SdkCore.instance set, because it registers the receiver through that context.
 */
package com.tm.log;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;


import com.tm.cell.DeviceUtils;
import com.tm.consent.PermissionUtils;
import com.tm.core2.PowerStateProvider;
import com.tm.core2.ServiceLocator;
import com.tm.events.CorePrefs;
import com.tm.events.PreferencesWriter;
import com.tm.power.MobileDataChecker;
import com.tm.task2.ActionElement;
import com.tm.task2.RuleElement;
import com.tm.task2.TaskConfig;
import com.tm.taskscheduler.TaskScheduler;
import com.tm.util.BinaryUtils;
import com.ixvoza.netperform.event.NetPerformEvent;
import com.ixvoza.netperform.event.NetPerformEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public class DelayedEventEngine extends BroadcastReceiver implements Handler.Callback {
    /*package*/ static final String TM_EVENT_DELAYED = "TM_EVENT_DELAYED";
    /*package*/ static final String TM_EVENT_DELAYED_EXTRA = "TM_EVENT_DELAYED_EXTRA";
    /**
     * The lock is static, so every instance shares it. notifyListeners holds it while iterating
     * listeners, so adding or removing listeners under the same lock keeps that iteration
     * consistent.
     */
    public final static Object listenersLock = new Object();
    public final TaskScheduler taskSource;
    public final ArrayList<NetPerformEventListener> listeners = new ArrayList<>();
    /**
     * Holds events handed to an alarm. An event equal to one already in the list is not added
     * again.
     */
    public final ArrayList<NetPerformEvent> pendingEvents = new ArrayList<>();
    public final Handler handler;
    /**
     * Reused by every scheduleNotification call, which overwrites its fields each time.
     */
    public final Calendar calendar;
    /**
     * Holds at most one lock at a time, because acquireWakeLock releases the previous one before
     * it creates another.
     */
    public PowerManager.WakeLock wakeLock;

    @SuppressWarnings("SameParameterValue")
    public DelayedEventEngine(TaskScheduler taskScheduler) {
        // Handler(this) binds to the Looper of the constructing thread. handleMessage therefore
        // runs on that thread, and the constructor must run on a thread that has a Looper.
        this.handler = new Handler(this);
        this.taskSource = taskScheduler;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());

        final IntentFilter intentFilter = new IntentFilter();
        // This action must be built the same way as in createPendingIntent and onReceive;
        // otherwise alarm broadcasts would not reach or pass the check in onReceive.
        intentFilter.addAction(BinaryUtils.withPrefix(TM_EVENT_DELAYED));

        // Both branches register the receiver as not exported, so other apps cannot deliver this
        // action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SdkCore.instance.context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            PermissionUtils.registerReceiverCompat(SdkCore.instance.context, this, intentFilter, PermissionUtils.ReceiverVisibility.RECEIVER_NOT_EXPORTED);
        }
    }

    public static PendingIntent createPendingIntent(NetPerformEvent event) {
        final Intent pendingIntent = new Intent(BinaryUtils.withPrefix(TM_EVENT_DELAYED));
        pendingIntent.setPackage(SdkCore.instance.context.getPackageName());
        final Bundle bundle = new Bundle();
        // The event is wrapped in a Bundle under the same key as the extra, and onReceive unwraps
        // it in the same two steps.
        bundle.putParcelable(TM_EVENT_DELAYED_EXTRA, event);
        pendingIntent.putExtra(TM_EVENT_DELAYED_EXTRA, bundle);
        // Extras don't count when PendingIntents are matched. While one with this action, package
        // and request code 1 exists, this returns it with its extras replaced by the new event.
        return PendingIntent.getBroadcast(SdkCore.instance.context, 1, pendingIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Counts events per task in preferences under event + "_tmEventCount". A numberOfEvent of 1 or
     * less returns true without touching the count. With numberOfEvent 3, the stored count goes
     * 0→1 (false), 1→2 (false), then reaches 3, is reset to 0 and returns true, so every third
     * call returns true.
     */
    public static boolean isEventCountReached(String event, int numberOfEvent) {
        String prefKey = event + "_tmEventCount";
        if (numberOfEvent <= 1) {
            return true;
        } else {
            int redialingEventsCount = CorePrefs.getIntPref(prefKey, 0);
            redialingEventsCount++;

            final boolean result;
            if (redialingEventsCount >= numberOfEvent) {
                redialingEventsCount = 0;
                result = true;
            } else {
                result = false;
            }
            final PreferencesWriter pw = new PreferencesWriter();
            pw.putInt(prefKey, redialingEventsCount);
            pw.applyChanges();
            return result;
        }
    }

    /**
     * Same counting scheme under "_roEventCount", except that a numberOfEvent of 1 or less returns
     * false. With 2, successive calls return false, true, false, true.
     */
    public static boolean isRoamingCountReached(int numberOfEvent, String event) {
        String prefKey = event + "_roEventCount";
        if (numberOfEvent <= 1) {
            return false;
        } else {
            int roamingEventsCount = CorePrefs.getIntPref(prefKey, 0);
            roamingEventsCount++;

            final boolean result;
            if (roamingEventsCount >= numberOfEvent) {
                roamingEventsCount = 0;
                result = true;
            } else {
                result = false;
            }
            final PreferencesWriter pw = new PreferencesWriter();
            pw.putInt(prefKey, roamingEventsCount);
            pw.applyChanges();
            return result;
        }
    }

    /**
     * Walks a copy of the tasks the scheduler returns for the current time. It returns the first
     * task of the given type whose rule type equals the event code written in decimal, so event
     * code 3 matches rule type "3". It returns null when there is no scheduler or no match.
     */
    public final TaskConfig findTask(TaskConfig.TaskType taskType, int event) {
        if (taskSource != null) {
            final ArrayList<TaskConfig> tasks = new ArrayList<>(taskSource.getTasksAt(DeviceUtils.getCurrentTimeMillis()));
            if (!tasks.isEmpty()) {
                for (TaskConfig task : tasks) {
                    if (task != null && task.getType() == taskType && task.hasTaskRule()
                            && task.getTaskRule().type.equals(String.valueOf(event))) {
                        return task;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any failure, including the cast of the provider, is logged rather than thrown, so callers
     * still go on to deliver the event.
     */
    public final void acquireWakeLock() {
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
            wakeLock = ((PowerStateProvider) ServiceLocator.getPhoneProvider()).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TMEventEngine Wakelock");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }

    }

    public final void onRedialingEvent(TMEvent event) {
        final int callDuration;
        final int callTimespan;
        // Missing call data counts as 0 seconds for both duration and timespan.
        if (event.bundle != null) {
            callDuration = event.bundle.getInt("CALL_DUR", 0);
            callTimespan = event.bundle.getInt("CALL_TIMESPAN", 0);
        } else {
            callDuration = 0;
            callTimespan = 0;
        }
        final TaskConfig task = findTask(TaskConfig.TaskType.EventTask, event.eventType.getCode());
        if (task != null) {
            // Tasks without a rule or an action, and tasks that are already active, are skipped.
            if (task.hasTaskRule() && task.hasActionElement() && !task.isActive()) {
                final RuleElement rule = task.getTaskRule();
                // With a minimum of 5, a maximum of 60 and a timespan of 120: a 30 s call within
                // 90 s qualifies, while a 70 s call does not.
                final boolean redialingAppropriate =
                        (callDuration >= rule.redialCallMinuteDurationMinSeconds
                                && callDuration <= rule.redialCallMinuteDurationMaxSeconds
                                && callTimespan <= rule.redialCallTimeSpanSeconds);

                if (redialingAppropriate) {
                    // The recurrency counter advances only on calls where the event counter fires.
                    // With numOfEvents 2 and recurrency 3, it therefore steps once for every
                    // second qualifying call.
                    boolean redialingReady = isEventCountReached(task.getIdentifier(), rule.numOfEvents);
                    boolean roamingReady = false;
                    if (redialingReady) {
                        roamingReady = isRoamingCountReached(rule.recurrency, task.getIdentifier());
                    }
                    // With a recurrency of exactly 1, every qualifying call reports the task,
                    // whether or not the event counter fired.
                    if (roamingReady || rule.recurrency == 1) {
                        task.report();
                    }
                    // A notification follows each firing of the event counter except the ones
                    // where the recurrency counter also fired. With numOfEvents 1 and recurrency
                    // 2, calls alternate between a notification and a report.
                    if (redialingAppropriate && redialingReady && !roamingReady) {
                        scheduleNotification(task, rule);
                    }
                }
            }
        }
    }

    /**
     * Follows the same counter and report rules as onRedialingEvent, without the call-duration
     * check.
     */
    public final void onTimeEvent(TMEvent tmEvent) {
        final TaskConfig task = findTask(TaskConfig.TaskType.EventTask, tmEvent.eventType.getCode());
        if (task != null) {
            if (task.hasTaskRule() && task.hasActionElement() && !task.isActive()) {
                final RuleElement rule = task.getTaskRule();
                boolean eventReady = isEventCountReached(task.getIdentifier(), rule.numOfEvents);
                boolean roamingReady = false;
                if (eventReady) {
                    roamingReady = isRoamingCountReached(rule.recurrency, task.getIdentifier());
                }
                if (roamingReady || rule.recurrency == 1) {
                    task.report();
                }
                if (eventReady && !roamingReady) {

                    scheduleNotification(task, rule);

                    // removeMessages leaves at most one pending message for this event code. The
                    // long multiplication keeps large intervals from overflowing int. The posted
                    // message carries no data.
                    if (rule.getRecurrencyIntervalSec() > 0) {
                        // post the time event again after the configured interval
                        handler.removeMessages(tmEvent.eventType.getCode());
                        handler.sendEmptyMessageDelayed(tmEvent.eventType.getCode(), rule.getRecurrencyIntervalSec() * 1000L);
                    }
                }
            }
        }
    }

    public final void scheduleNotification(TaskConfig task, RuleElement rule) {
        NetPerformEvent event = null;
        final ActionElement action = task.getActionElement();
        // Only an action of type "notif" produces an event; any other action leaves nothing to
        // schedule.
        if (action != null && action.type.equals("notif")) {
            event = new NetPerformEvent(action.getNotificationTickerTxt(), action.getNotificationTitle(), action.getNotificationSummary(), action.getNotificationContent(), action.isNotificationToneEnabled(), action.getNotificationAction(), task.getIdentifier());
        }

        if (event != null) {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ");

            final long currentTime = DeviceUtils.getCurrentTimeMillis();
            // Sets the window on today's date: the start is today at hourOfDayStart with minutes
            // and seconds cleared, and the end is the same time at hourOfDayEnd.
            calendar.setTimeInMillis(currentTime);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, rule.hourOfDayStart);

            final long startTimeMillis;
            final long endTimeMillis;
            final long notificationTimeMillis;

            startTimeMillis = calendar.getTimeInMillis();

            calendar.set(Calendar.HOUR_OF_DAY, rule.hourOfDayEnd);
            endTimeMillis = calendar.getTimeInMillis();

            // With a start of 8 and an end of 20: at 12:00 the wait is 0; at 07:30 it is 30
            // minutes; at 21:00 the next branch moves the start to tomorrow at 08:00, giving about
            // 11 hours.
            if (currentTime <= endTimeMillis && currentTime >= startTimeMillis) {
                notificationTimeMillis = 0;
            } else if (currentTime < startTimeMillis) {
                notificationTimeMillis = Math.abs(startTimeMillis - currentTime);

            } else {

                calendar.set(Calendar.HOUR_OF_DAY, rule.hourOfDayStart);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                notificationTimeMillis = Math.abs(calendar.getTimeInMillis() - currentTime);

            }

            // The minimum transmission delay wins when it is longer. For example, 15 minutes
            // inside the window gives 900000 ms, which goes through the alarm path.
            final long messageDelay = Math.max(notificationTimeMillis, rule.messageTransmissionDelayMinutes * 60L * 1000L);

            // Immediate delivery runs on the caller's thread. A wake lock is taken only when
            // mobile data is off, but any lock held is released afterward.
            if (messageDelay <= 0) {
                if (!MobileDataChecker.isMobileDataEnabled()) {
                    acquireWakeLock();
                }
                notifyListeners(event);
                try {
                    if (wakeLock != null) {
                        wakeLock.release();
                    }
                    wakeLock = null;
                } catch (Exception e) {
                    SdkCore.logException(e);
                }
            } else {
                // The alarm broadcast carries the event back to onReceive, which delivers it.
                DeviceUtils.scheduleAlarm(messageDelay, createPendingIntent(event));
                if (!pendingEvents.contains(event)) {
                    pendingEvents.add(event);
                }
            }
        }
    }

    /**
     * Listeners run synchronously on the caller's thread while the static lock is held. An
     * exception from one listener stops the loop and goes to the caller, where handleMessage and
     * onReceive log it.
     */
    public final void notifyListeners(NetPerformEvent event) {
        synchronized (listenersLock) {
            for (NetPerformEventListener l : listeners) {
                l.onEvent(event);
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        try {
            final TMEvent tmEvent;
            // msg.what is used as an EventType ordinal. A value out of range throws, and the outer
            // catch logs it. Only TIME_EVENT and REDIALING_EVENT are acted on.
            final TMEvent.EventType eventType = TMEvent.EventType.values()[msg.what];
            final Bundle bundle = msg.getData();
            switch (eventType) {
                case TIME_EVENT:
                    tmEvent = new TMEvent(eventType, bundle);
                    onTimeEvent(tmEvent);
                    break;
                case REDIALING_EVENT:
                    tmEvent = new TMEvent(eventType, bundle);
                    onRedialingEvent(tmEvent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts with another action, or without the event extra, are ignored.
            if (intent != null && intent.getAction() != null && intent.getAction().equals(BinaryUtils.withPrefix(TM_EVENT_DELAYED)) && intent.hasExtra(TM_EVENT_DELAYED_EXTRA)) {
                // Unlike the immediate path, this path always takes the wake lock, holding it
                // while the listeners run.
                acquireWakeLock();

                Parcelable parcel = null;

                try {
                    final Bundle b = intent.getBundleExtra(TM_EVENT_DELAYED_EXTRA);
                    parcel = b.getParcelable(TM_EVENT_DELAYED_EXTRA);
                } catch (Exception e) {
                    // If reading the extras fails, parcel stays null and listeners are not
                    // notified.
                    SdkCore.logException(e);
                }
                final NetPerformEvent event = (NetPerformEvent) parcel;
                if (event != null) {
                    notifyListeners(event);
                }
                try {
                    if (wakeLock != null) {
                        wakeLock.release();
                    }
                    wakeLock = null;
                } catch (Exception e) {
                    SdkCore.logException(e);
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }
}
