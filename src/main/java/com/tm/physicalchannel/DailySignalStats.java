/*
 * Keeps, for one calendar day, how many seconds were spent at each signal level, and writes them
 * as a report fragment. The day is fixed when the object is built. update drops snapshots whose
 * end time falls on another day, while accumulate takes any sample. Both add to the same
 * level-to-seconds map and record the last sample time, which serialize prints first.
 */
package com.tm.physicalchannel;

import com.tm.cell.DeviceUtils;
import com.tm.time.TimeUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements the daily statistics about the signal strength.
 */
public class DailySignalStats {

    /**
     * Maps signal level to total seconds; it is a raw map, so readers cast both keys and values to
     * Integer.
     */
    public final HashMap histogram = new HashMap<>(32);
    public final int dayOfYear;
    public long lastTime;

    public DailySignalStats() {
        super();

        long now = DeviceUtils.getCurrentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Day-of-year in the default time zone; only this number is compared later, not the year.
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    public final void accumulate(int signalLevel, int seconds, long time) {
        Integer level = signalLevel;
        HashMap hist = this.histogram;
        Integer dur = (Integer) hist.get(level);

        lastTime = time;

        if (dur != null) {
            hist.put(level, dur + seconds);
        } else {
            hist.put(signalLevel, seconds);
        }
    }

    public final void update(SignalSnapshot snapshot) {
        if ((snapshot != null) && (snapshot.connectionState != null)) {
            long now = snapshot.endTime;
            int day = dayOfYear;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            int newDay = calendar.get(Calendar.DAY_OF_YEAR);

            // ignore values from another day
            if (day != newDay) {
                return;
            }

            HashMap hist = this.histogram;
            Integer endLevel = snapshot.connectionState.getLevel();

            if (snapshot.connectionState.isInvalid()) {
                // All invalid states are pooled under level -1, whatever level they report.
                endLevel = -1;
            }

            Integer dur = (Integer) hist.get(endLevel);

            lastTime = snapshot.endTime;

            // Rounded to whole seconds: a 2500 ms span gives Math.round(2.5) = 3, and a 400 ms
            // span gives 0, which still creates an entry with zero seconds.
            int seconds = (int) Math.round((snapshot.endTime - snapshot.startTime) / 1000.0);

            if (dur != null) {
                hist.put(endLevel, dur + seconds);
            } else {
                hist.put(endLevel, seconds);
            }
        }
    }

    public final void serialize(StringBuilder s) {
        s.append("dt{");
        s.append(TimeUtils.formatTimestampWithOffset(lastTime));
        s.append("}");

        Set<Map.Entry<Integer, Integer>> entries = histogram.entrySet();

        // HashMap order, so the order of entries is not fixed; a sample output is
        // dt{<time>}e{-1|3}e{2|40}.
        for (Map.Entry<Integer, Integer> e : entries) {
            s.append("e{");
            s.append(e.getKey().intValue());
            s.append("|");
            s.append(e.getValue().intValue());
            s.append("}");
        }
    }

}
