/*
 * Accumulates how long each signal level is held, per network type, in two SignalBucket monitors.
 * record credits the previous level with the seconds since the bucket's last update, then stores
 * the new level. After ten counted samples for a type, evaluateQuality rates that type's histogram
 * and may store a per-type enabled flag string in preferences.
 */
package com.tm.signal;

import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.events.CorePrefs;
import com.tm.physicalchannel.DailySignalStats;
import com.tm.physicalchannel.SignalBucket;

import java.util.Collection;
import java.util.HashMap;

public class SignalTracker {
    public final SignalBucket sscMonitor = new SignalBucket(true, "SSC");
    public final SignalBucket cicMonitor = new SignalBucket(false, "CIC");
    /**
     * Starts as a fallback info object built without signal data until a real reading replaces it.
     */
    public CellSignalInfo currentInfo;

    public SignalTracker() {
        currentInfo = CellSignalFactory.createFallback(NetworkUtils.getRadioTechnologyInfo(), null, null);
    }

    /**
     * A null bucket is ignored. Each call needs localLevel and localTime from an earlier setLevel,
     * otherwise it only stores the new level.
     */
    public static void record(final CellSignalInfo signalInfo, final SignalBucket bucket) {
        if (bucket != null) {
            final int newLevel = signalInfo.getLevel();

            if (bucket.localLevel != null && bucket.localTime != null) {
                // Elapsed seconds are rounded, so 1.4 s counts as 1 and 0.4 s as 0.
                final int duration = (int) Math.round((DeviceUtils.getElapsedRealtime() - bucket.localTime) / 1000.0);

                // Gaps under 1 s or over 300 s are not credited to the histogram, only the new
                // level is stored.
                if (duration < 1 || duration > 300) {
                    bucket.setLevel(newLevel);

                    return;
                }

                final int diff = duration;

                DailySignalStats stats;
                if (bucket.counts.containsKey(bucket.localType)) {
                    stats = bucket.counts.get(bucket.localType);
                } else {
                    stats = new DailySignalStats();
                }

                stats.accumulate(bucket.localLevel, diff, DeviceUtils.getCurrentTimeMillis());
                bucket.counts.put(bucket.localType, stats);

                Long num = null;
                if (bucket.durations.containsKey(bucket.localType)) {
                    num = bucket.durations.get(bucket.localType);
                }

                // The counter only advances for types that already have a durations entry. It
                // stops at 10 once a rating of 1 or 5 is reached. For any other rating it
                // restarts, going to 0 and then 1 after the increment below.
                if (num != null && num < 10L) {
                    if (num + 1L >= 10L) {
                        boolean check = false;
                        if (bucket.counts.containsKey(bucket.localType)) {
                            final HashMap<Integer, Integer> diffs = bucket.counts.get(bucket.localType).histogram;

                            final int eval = evaluateQuality(diffs);

                            check = eval == 1 || eval == 5;

                            // Ratings 0, 1 and 5 store a flag, which is true only for 1. Ratings 2
                            // and 3 leave the stored flags untouched.
                            if (eval < 2 || eval == 5) {
                                bucket.enabledByClass.put(bucket.localType, eval == 1);

                                final StringBuilder flag = new StringBuilder();

                                for (final int cl : bucket.enabledByClass.keySet()) {
                                    final String flg = bucket.enabledByClass.get(cl) ? "1" : "0";
                                    // Each entry is written as "type,flag#". For example, classes
                                    // 3→true and 5→false give "3,1#5,0#", in the key set's
                                    // iteration order.
                                    flag.append(cl).append(",").append(flg).append("#");
                                }

                                CorePrefs.setSignalLevelSourceRatValidity(bucket.key, flag.toString());
                            }
                        }

                        if (!check) {
                            num = 0L;
                        }
                    }

                    num++;

                    if (bucket.durations.containsKey(bucket.localType)) {
                        bucket.durations.put(bucket.localType, num);
                    }
                }

                bucket.setLevel(newLevel);
            } else {
                bucket.setLevel(newLevel);
            }
        }
    }

    /**
     * Rates the level histogram of a network class:
     * 0 = one level dominates (at most 1800 s in total), 1 = no level dominates,
     * 2 = no histogram, 3 = less than 300 s in total,
     * 5 = one level dominates (more than 1800 s in total).
     */
    private static int evaluateQuality(final HashMap<Integer, Integer> histogram) {
        // For example, {a:1900, b:50} totals 1950 s, a holds 97.4% (over 95) and the total exceeds
        // 1800, so the result is 5. {a:200, b:50} totals 250 and gives 3.
        if (histogram == null) {
            return 2;
        }

        final Collection<Integer> values = histogram.values();
        double total = 0.0;
        for (final Integer value : values) {
            total += (double) value.intValue();
        }

        if (total < 300.0) {
            return 3;
        }

        for (final Integer value : values) {
            if (total > 0.0 && value * 100.0 / total > 95.0) {
                return total > 1800.0 ? 5 : 0;
            }
        }

        return 1;
    }
}
