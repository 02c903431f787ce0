/*
 * Holds one traffic snapshot for a bearer: base, current, total and end byte counts, plus
 * cellular, unmetered and closed flags. The ten-argument constructor turns a bearer code from 0 to
 * 7 into the three flags, and getType() turns the flags back into the code, so the two must change
 * together. The byte getters clamp negatives to 0, and the delta getters return a value only for
 * closed records.
 */
package com.tm.history;

/**
 * Traffic snapshot record of one bearer.
 */
public class TrafficRecord {
    public long rxBase;
    public long txBase;
    public long rxBytes;
    public long rxTotal;
    public long txBytes;
    public long txTotal;
    public long rxEnd;
    public long txEnd;
    public boolean valid;
    public long span;
    public int kind;
    public boolean roaming;
    public boolean cellular;
    public boolean unmetered;
    public boolean closed;
    public boolean initialized;

    private TrafficRecord() {
        initialized = false;
    }

    /**
     * Constructor of a 'valid' traffic snapshot record.
     */
    public TrafficRecord(long rx, long tx, long rxT, long txT, long rxE, long txE, int bearer, long milli, int share, boolean roam) {
        rxBase = rx;
        txBase = tx;
        // Arguments are stored in this order: rxT to rxBytes, txT to rxTotal, rxE to txBytes, txE
        // to txTotal.
        rxBytes = rxT;
        rxTotal = txT;
        txBytes = rxE;
        txTotal = txE;
        // End counts start at 0, so both delta getters return 0 until rxEnd or txEnd is set to a
        // positive value.
        rxEnd = 0;
        txEnd = 0;
        valid = true;
        span = milli;
        kind = share;
        roaming = roam;
        // The code is built from the flags: 2 for cellular, 1 for metered (not unmetered), 4 for
        // closed. For example, 3 is cellular, metered and open, and 6 is cellular, unmetered and
        // closed.
        switch (bearer) {
            case 0:
                cellular = false;
                unmetered = true;
                closed = false;
                break;
            case 1:
                cellular = false;
                unmetered = false;
                closed = false;
                break;
            case 2:
                cellular = true;
                unmetered = true;
                closed = false;
                break;
            case 3:
                cellular = true;
                unmetered = false;
                closed = false;
                break;
            case 4:
                cellular = false;
                unmetered = true;
                closed = true;
                break;
            case 5:
                cellular = false;
                unmetered = false;
                closed = true;
                break;
            case 6:
                cellular = true;
                unmetered = true;
                closed = true;
                break;
            case 7:
                cellular = true;
                unmetered = false;
                closed = true;
                break;
            // Any other code, such as 9 or -1, sets all three flags, so getType() afterwards
            // returns 6.
            default:
                cellular = true;
                unmetered = true;
                closed = true;
                break;
        }
        // Only this constructor sets initialized to true; the dummy constructor and the private
        // one leave it false, and copy() carries it over.
        initialized = true;
    }

    /**
     * Constructor of a (dummy) traffic snapshot record.
     */
    public TrafficRecord(boolean mobile, long base, long total, boolean isWifi, long bigBase) {
        // Both bases receive the same value, rxTotal takes total and txTotal takes bigBase. The
        // byte counts start at 0, so hasTraffic() is false.
        rxBase = txBase = base;
        rxBytes = txBytes = 0;
        rxTotal = total;
        txTotal = bigBase;
        cellular = mobile;
        closed = false;
        unmetered = isWifi;
        valid = false;
        span = 0;
        kind = 0;
        roaming = false;
        initialized = false;
    }

    /**
     * @return true if rx or tx bytes are positive
     */
    public final boolean hasTraffic() {
        return (txBytes > 0 || rxBytes > 0);
    }

    /**
     * @return a shallow copy of the traffic snapshot record.
     */
    public final TrafficRecord copy() {
        // Starts from the private constructor and then assigns all sixteen fields. Since every
        // field is a primitive, the copy shares nothing with this record.
        TrafficRecord copy = new TrafficRecord();
        copy.rxBytes = rxBytes;
        copy.txBytes = txBytes;
        copy.unmetered = unmetered;
        copy.closed = closed;
        copy.cellular = cellular;
        copy.valid = valid;
        copy.roaming = roaming;
        copy.rxEnd = rxEnd;
        copy.rxBase = rxBase;
        copy.txBase = txBase;
        copy.rxTotal = rxTotal;
        copy.txTotal = txTotal;
        copy.kind = kind;
        copy.txEnd = txEnd;
        copy.span = span;
        copy.initialized = initialized;
        return copy;
    }

    /**
     * @return the rx bytes, or 0 if not positive.
     */
    public final long getRxBytes() {
        return (rxBytes > 0) ? rxBytes : 0;
    }

    /**
     * @return the tx bytes, or 0 if not positive.
     */
    public final long getTxBytes() {
        return (txBytes > 0) ? txBytes : 0;
    }

    /**
     * @return rx end minus rx bytes for a closed record with a positive rx end, else 0.
     */
    public final long getRxDelta() {
        // A closed record with rxBytes 100 and rxEnd 250 yields 150. Only rxEnd is checked, so the
        // result is negative when rxEnd is below rxBytes.
        return (closed && rxEnd > 0) ? (rxEnd - rxBytes) : 0;
    }

    /**
     * @return tx end minus tx bytes for a closed record with a positive tx end, else 0.
     */
    public final long getTxDelta() {
        return (closed && txEnd > 0) ? txEnd - txBytes : 0;
    }

    /**
     * @return the bearer code for the cellular/unmetered/closed flags
     */
    public final int getType() {
        // Each of the eight flag combinations is tested in the constructor's coding, so the final
        // return of 0 is not reached.
        if (cellular && unmetered && !closed) {
            return 2;
        }
        if (cellular && !unmetered && !closed) {
            return 3;
        }
        if (!cellular && unmetered && !closed) {
            return 0;
        }
        if (!cellular && !unmetered && !closed) {
            return 1;
        }
        if (cellular && unmetered && closed) {
            return 6;
        }
        if (cellular && !unmetered && closed) {
            return 7;
        }
        if (!cellular && unmetered && closed) {
            return 4;
        }
        if (!cellular && !unmetered && closed) {
            return 5;
        }
        return 0;
    }
}
