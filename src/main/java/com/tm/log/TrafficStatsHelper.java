/*
 * Serves per-UID counts of received and transmitted bytes. Below Android N it reads TrafficStats
 * directly. From N on it answers from two static SparseArray caches keyed by UID. refreshIfDue
 * rebuilds those caches from today's NetworkStats summaries when more than 2000 units of the
 * caller's clock have passed. refreshStats fills fresh arrays from two summary queries and swaps
 * them in, while accumulateBuckets adds buckets straight into the live caches. statsLock keeps
 * refreshes from overlapping.
 */
package com.tm.log;

import android.app.usage.NetworkStats;
import android.net.TrafficStats;
import android.os.Build;
import android.util.SparseArray;

import com.tm.cell.DeviceUtils;
import com.tm.consent.PermissionState;
import com.tm.core2.NetworkStatsHelper;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.time.TimeUtils;

import java.util.concurrent.locks.ReentrantLock;

public abstract class TrafficStatsHelper {
    /**
     * Only taken with tryLock, so a caller that finds a refresh in progress skips it and reads the
     * current caches instead of waiting.
     */
    public static final ReentrantLock statsLock;
    /**
     * volatile so that an array reference swapped in by refreshStats is seen at once by threads
     * reading the cache.
     */
    public static volatile SparseArray<Long> uidTxStats;
    public static volatile SparseArray<Long> uidRxStats;
    /**
     * Time value passed to the last refresh that ran; starts at 0, so the first call with a time
     * above 2000 refreshes.
     */
    public static long lastUpdate;
    
    static {
        TrafficStatsHelper.uidRxStats = (SparseArray<Long>)new SparseArray();
        TrafficStatsHelper.uidTxStats = (SparseArray<Long>)new SparseArray();
        TrafficStatsHelper.lastUpdate = 0L;
        statsLock = new ReentrantLock();
    }
    
    /**
     * b selects received (true) or transmitted (false) bytes, n is the current time for the
     * refresh check and n2 the UID. From N on, a UID absent from today's summaries yields -1
     * rather than 0.
     */
    public static Long getUidBytes(final boolean b, final long n, final int n2) {
        if (ServiceLocator.Accessors.getSdkVersion() < Build.VERSION_CODES.N) {
            SdkCore.getConnectionState().isAppOpAllowed(false);
            if (b) {
                return TrafficStats.getUidRxBytes(n2);
            }
            return TrafficStats.getUidTxBytes(n2);
        }
        else if (b) {
            refreshIfDue(n);
            return (Long)TrafficStatsHelper.uidRxStats.get(n2, -1L);
        }
        else {
            refreshIfDue(n);
            return (Long)TrafficStatsHelper.uidTxStats.get(n2, -1L);
        }
    }
    
    /**
     * Refreshes when n and lastUpdate differ by more than 2000 in either direction. With
     * lastUpdate 10000, n 11500 does nothing, while n 12500 stores 12500 and refreshes. lastUpdate
     * is set before refreshing, so a failed refresh is not retried until the next such gap.
     */
    public static void refreshIfDue(final long n) {
        if (TrafficStatsHelper.statsLock.tryLock()) {
            try {
                if (Math.abs(n - TrafficStatsHelper.lastUpdate) > 2000L) {
                    TrafficStatsHelper.lastUpdate = n;
                    refreshStats();
                }
            }
            finally {
                TrafficStatsHelper.statsLock.unlock();
            }
        }
    }

    /**
     * Returns without touching the caches below Android M or when network usage history or usage
     * stats access is not granted.
     */
    public static void refreshStats() {
        if (ServiceLocator.Accessors.getSdkVersion() < Build.VERSION_CODES.M) {
            return;
        }
        final PermissionState connectionState = SdkCore.getConnectionState();
        if (!connectionState.getNetworkUsageHistoryGranted() || !connectionState.getUsageStatsAllowed()) {
            return;
        }

        final long currentTimeMillis = DeviceUtils.getCurrentTimeMillis();
        // The window runs from the start of the day holding currentTimeMillis to 86399999 ms
        // later, the last millisecond of that day.
        final long endTime = TimeUtils.startOfDay(currentTimeMillis) + 86399999L;
        final long startTime = TimeUtils.startOfDay(currentTimeMillis);
        final String deviceId = ((TelephonyManagerWrapper) ServiceLocator.getCellProvider()).getSubscriberId();
        try {
            final NetworkStatsHelper networkHelper = ServiceLocator.Accessors.getInstance().networkStatsHelper;
            // New arrays are filled locally and swapped in after the queries, so readers only
            // see a complete cache.
            final SparseArray<Long> rxStats = (SparseArray<Long>)new SparseArray();
            final SparseArray<Long> txStats = (SparseArray<Long>)new SparseArray();
            // Both summaries add into the same pair of arrays, so each UID's totals are the sum
            // over the two queries; each stats object is closed after it is read.
            final NetworkStats queryMobile = networkHelper.querySummary(0, deviceId, startTime, endTime);
            if (queryMobile != null) {
                accumulateInto(queryMobile, rxStats, txStats);
                queryMobile.close();
            }
            final NetworkStats queryWifi = networkHelper.querySummary(1, "", startTime, endTime);
            if (queryWifi != null) {
                accumulateInto(queryWifi, rxStats, txStats);
                queryWifi.close();
            }
            TrafficStatsHelper.uidRxStats = rxStats;
            TrafficStatsHelper.uidTxStats = txStats;
        }
        catch (Exception ex) {
            // On failure the exception is logged and the previous caches stay in place, because
            // the swap above is never reached.
            SdkCore.logException(ex);
        }
    }

    /**
     * Unlike refreshStats, this adds into the live shared caches in place, so readers can see
     * partly added totals.
     */
    public static void accumulateBuckets(final NetworkStats networkStats) {
        accumulateInto(networkStats, TrafficStatsHelper.uidRxStats, TrafficStatsHelper.uidTxStats);
    }

    /**
     * Walks each remaining bucket, reusing one Bucket object. A negative UID is folded to its
     * absolute value, e.g. -5 counts under 5, and a bucket's bytes are added only when
     * getNextBucket reports success.
     */
    private static void accumulateInto(final NetworkStats networkStats, final SparseArray<Long> rxStats, final SparseArray<Long> txStats) {
        final NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        while (networkStats.hasNextBucket()) {
            final boolean nextBucket = networkStats.getNextBucket(bucket);
            int n = bucket.getUid();
            if (n < 0) {
                n = -n;
            }
            if (nextBucket) {
                addBytes(rxStats, n, bucket.getRxBytes());
                addBytes(txStats, n, bucket.getTxBytes());
            }
        }
    }

    /**
     * Adds n2 to the UID's running total, creating the entry on first sight: buckets of 500 and
     * then 300 for UID 1000 give 800. New keys go through append, which SparseArray handles
     * fastest when keys arrive in ascending order.
     */
    public static void addBytes(final SparseArray<Long> sparseArray, final int n, final long n2) {
        if (sparseArray.indexOfKey(n) < 0) {
            sparseArray.append(n, n2);
        }
        else {
            sparseArray.put(n, (long)sparseArray.get(n, 0L) + n2);
        }
    }
}
