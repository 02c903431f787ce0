/*
 * Immutable per-state totals for one day in whole seconds; constructor arguments run in service,
 * emergency only, out of service, power off, and toString labels them FS, LS, NS and PowerOff.
 */
package com.tm.counters;

public class QosSnapshot {
    public final int inServiceSec;
    public final int emergencyOnlySec;
    public final int outOfServiceSec;
    public final int powerOffSec;

    public QosSnapshot(int fs, int ls, int ns, int po) {
        this.inServiceSec = fs;
        this.emergencyOnlySec = ls;
        this.outOfServiceSec = ns;
        this.powerOffSec = po;
    }

    @Override
    public final String toString() {
        return "FS=" + inServiceSec + "s; LS=" + emergencyOnlySec
                + "s; NS=" + outOfServiceSec + "s; PowerOff=" + powerOffSec + "s";
    }
}
