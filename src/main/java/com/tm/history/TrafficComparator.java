/*
 * Orders TrafficRecord objects in ascending order by a byte count chosen by mode.
 */
package com.tm.history;

import java.util.Comparator;

public class TrafficComparator implements Comparator {
    public final int mode;

    public TrafficComparator(int order) {
        mode = order;
    }

    // mode 0: total bytes, 1: rx bytes, 2: tx bytes
    @Override
    public final int compare(Object obj1, Object obj2) {
        TrafficRecord tr1 = (TrafficRecord) obj1;
        TrafficRecord tr2 = (TrafficRecord) obj2;
        // The getters clamp negative counts to 0, so in mode 0 a record with rx -5 and tx 10 sorts
        // as 10. Any other mode makes all records compare equal, and a non-TrafficRecord argument
        // throws ClassCastException.
        switch (mode) {
            case 0:
                long s1 = tr1.getRxBytes() + tr1.getTxBytes();
                long s2 = tr2.getRxBytes() + tr2.getTxBytes();
                return (s1 > s2) ? 1 : ((s1 < s2) ? -1 : 0);
            case 1:
                long r1 = tr1.getRxBytes();
                long r2 = tr2.getRxBytes();
                return (r1 > r2) ? 1 : ((r1 < r2) ? -1 : 0);
            case 2:
                long t1 = tr1.getTxBytes();
                long t2 = tr2.getTxBytes();
                return (t1 > t2) ? 1 : ((t1 < t2) ? -1 : 0);
            default:
                return 0;
        }
    }
}
