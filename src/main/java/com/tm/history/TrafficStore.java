/*
 * Source of traffic history that also takes part in cleanup. TrafficDatabase calls getDayTraffic
 * on it to read one calendar day's counters.
 */
package com.tm.history;

import com.tm.trace.TrafficCounters;
import com.tm.util.CleanupTask;
import com.tm.util.ConnTestDb;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public interface TrafficStore extends CleanupTask {

    void setEnabled(boolean active);

    void flush();

    void clear();

    void dump(StringBuilder out);

    void loadInto(ConnTestDb db);

    TrafficCounters getDayTraffic(GregorianCalendar calendar);

    void query(ArrayList<TrafficRecord> results, long sinceTime, boolean withSamples);

}
