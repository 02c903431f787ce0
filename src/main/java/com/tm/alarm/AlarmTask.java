package com.tm.alarm;

import java.util.ArrayList;

/**
 * Base class of the alarm schedulers; notifies the registered listeners when an alarm fires.
 */
public abstract class AlarmTask {

    /**
     * Static, so a single lock serialises notification across all scheduler instances.
     */
    public static final Object LOCK = new Object();
    public final ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Schedules the first, one-shot alarm.
     */
    public abstract void start();

    /**
     * Notifies all listeners that an alarm occurred
     *
     * @param id the alarm id
     */
    public final void notifyAlarm(int id) {
        synchronized (LOCK) {
            // Listeners are called while LOCK is held. A listener that adds or removes listeners
            // during the loop makes the ArrayList iterator throw ConcurrentModificationException.
            if (!listeners.isEmpty()) {
                for (Listener listener : listeners) {
                    listener.onAlarm(id);
                }
            }
        }
    }

    /**
     * Stops listening for alarms.
     */
    public abstract void stop();

    /**
     * Schedules the periodic alarm.
     */
    public abstract void restart();

    /**
     * A listener for the alarm tasks
     */
    public interface Listener {

        /**
         * Called when an alarm occurs
         *
         * @param alarmId the identifier for the alarm
         */
        void onAlarm(int alarmId);
    }
}
