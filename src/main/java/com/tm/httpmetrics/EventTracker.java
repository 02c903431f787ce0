/*
 * Records timed events for one measurement window given by startTime and endTime. Each record
 * stores two things under the event's code, in two SparseArrays kept in step: how far the event
 * time lies from endTime, and a list of strings. Because of this, the k-th duration and the k-th
 * string list of a code belong to the same event. record stamps the event with the device's
 * elapsed realtime and no details. recordWithCodes does the same but first turns an int array into
 * strings. No locking is done, so callers share the arrays as they are.
 */
package com.tm.httpmetrics;

import com.tm.cell.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import android.util.SparseArray;

public class EventTracker
{
    public final long endTime;
    public final long startTime;
    public long lastEventTime;
    public final SparseArray<List<Long>> eventDurations;
    public final SparseArray<List<List<String>>> eventsByType;
    
    public EventTracker(final long startTime, final long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastEventTime = 0L;
        this.eventsByType = new SparseArray<List<List<String>>>();
        this.eventDurations = new SparseArray<List<Long>>();
    }
    
    public final void record(final EventType eventType) {
        final long elapsedRealtime = DeviceUtils.getElapsedRealtime();
        this.recordWithTime(eventType, elapsedRealtime, null);
    }
    
    /**
     * n is the event time and c the detail strings; a null c is replaced by an empty list so both
     * arrays gain one entry per call. With endTime 5000, n 4200 stores 800 and n 5300 stores 300,
     * since the difference is taken as an absolute value.
     */
    public final void recordWithTime(final EventType eventType, final long n, final ArrayList<String> c) {
        final SparseArray<List<Long>> eventDurations = this.eventDurations;
        if (eventDurations != null) {
            final SparseArray<List<List<String>>> eventsByType = this.eventsByType;
            if (eventsByType != null) {
                // A code's list is created on first use and put back after each add, so the
                // SparseArray always holds the list that was just extended.
                List<Long> list = eventDurations.get(eventType.value());
                if (list == null) {
                    list = new ArrayList<Long>();
                }
                list.add(Math.abs(this.endTime - n));
                eventDurations.put(EventType.getCode(eventType), list);
                List<List<String>> list2 = eventsByType.get(EventType.getCode(eventType));
                if (list2 == null) {
                    list2 = new ArrayList<List<String>>();
                }
                if (c == null) {
                    final List<String> list3 = new ArrayList<String>();
                    list2.add(list3);
                }
                else {
                    list2.add(c);
                }
                eventsByType.put(EventType.getCode(eventType), list2);
            }
        }
    }
    
    /**
     * Each code is stored as its decimal string, e.g. {3, 42} becomes ["3", "42"]; an empty array
     * records an empty detail list.
     */
    public final void recordWithCodes(final EventType eventType, final int[] array) {
        final long elapsedRealtime = DeviceUtils.getElapsedRealtime();
        final ArrayList<String> list = new ArrayList<String>();
        for (final int i : array) {
            list.add(Integer.toString(i));
        }
        this.recordWithTime(eventType, elapsedRealtime, list);
    }
    
    /**
     * Each event type carries a numeric code from 0 to 8, used as the SparseArray key, and a
     * three-letter label.
     */
    public enum EventType
    {
        OnInit(0, "ini"), 
        OnPrepared(1, "pre"), 
        OnVideoStarted(2, "sta"), 
        OnCompletion(3, "com"), 
        OnInfo(4, "inf"), 
        OnError(5, "err"), 
        OnTimeOut(6, "tim"), 
        OnVideoSizeChanged(7, "siz"), 
        OnCanceled(8, "can");
        
        private final int code;
        private final String label;
        
        private EventType(final int code, final String label) {
            this.code = code;
            this.label = label;
        }
        
        public static String getLabel(final EventType eventType) {
            return eventType.label;
        }
        
        public static int getCode(final EventType eventType) {
            return eventType.code;
        }
        
        /**
         * Returns the same code as the static getCode, in instance form.
         */
        public final int value() {
            return this.code;
        }
    }
}
