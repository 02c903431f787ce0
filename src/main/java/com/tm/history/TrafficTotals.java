package com.tm.history;

public class TrafficTotals {
    public long mobileRx = 0L;
    public long mobileTx = 0L;
    public long wifiRx = 0L;
    public long wifiTx = 0L;
    public final int type;

    /**
     * Constructor.
     *
     * @param m the type of the traffic to store
     */
    public TrafficTotals(final int m) {
        type = m;
    }

    /**
     * Adds the given bandwidth record to this totals instance.
     *
     * @param tr The bandwidth record to add.
     */
    public final void addRecord(final TrafficRecord tr) {
        // Every non-cellular record counts as Wi-Fi, whether or not it is unmetered.
        if (tr.cellular) {
            mobileRx += tr.getRxBytes();
            mobileTx += tr.getTxBytes();
        } else {
            wifiRx += tr.getRxBytes();
            wifiTx += tr.getTxBytes();
        }
    }

    public final void add(final TrafficTotals totalsBy7Bytes4U) {
        this.mobileRx += totalsBy7Bytes4U.mobileRx;
        this.mobileTx += totalsBy7Bytes4U.mobileTx;
        this.wifiRx += totalsBy7Bytes4U.wifiRx;
        this.wifiTx += totalsBy7Bytes4U.wifiTx;
    }

    /**
     * Sample bytes go to the mobile fields. Sample packet counts go to the Wi-Fi fields: rxPackets
     * to wifiRx, txPackets to wifiTx.
     */
    public final void addSample(TrafficVolume s) {
        mobileRx += s.rxBytes;
        mobileTx += s.txBytes;
        wifiRx += s.rxPackets;
        wifiTx += s.txPackets;
    }

    /**
     * Copies the given totals into this totals instance.
     *
     * @param totalsBy7Bytes4U the totals to copy
     */
    public final void set(final TrafficTotals totalsBy7Bytes4U) {
        this.mobileRx = totalsBy7Bytes4U.mobileRx;
        this.mobileTx = totalsBy7Bytes4U.mobileTx;
        this.wifiRx = totalsBy7Bytes4U.wifiRx;
        this.wifiTx = totalsBy7Bytes4U.wifiTx;
    }

    /**
     * Can go negative: 100 minus 250 gives -150. clampNegatives then floors it to 0.
     */
    public final void subtract(final TrafficTotals totalsBy7Bytes4U) {
        this.mobileRx -= totalsBy7Bytes4U.mobileRx;
        this.mobileTx -= totalsBy7Bytes4U.mobileTx;
        this.wifiRx -= totalsBy7Bytes4U.wifiRx;
        this.wifiTx -= totalsBy7Bytes4U.wifiTx;
    }

    /**
     * Floors each field at 0 independently; the other fields are unchanged.
     */
    public final void clampNegatives() {
        if (mobileRx < 0L) {
            mobileRx = 0L;
        }
        if (mobileTx < 0L) {
            mobileTx = 0L;
        }
        if (wifiRx < 0L) {
            wifiRx = 0L;
        }
        if (wifiTx < 0L) {
            wifiTx = 0L;
        }
    }

}
