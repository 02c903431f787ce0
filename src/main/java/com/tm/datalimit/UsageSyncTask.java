package com.tm.datalimit;

import android.app.usage.NetworkStats;
import android.os.Build;

import com.tm.cell.DeviceUtils;
import com.tm.core2.NetworkStatsHelper;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.history.DayBoundary;
import com.tm.log.SdkCore;

/**
 * One data limit check, run on the computation scheduler: each data limit's period is first
 * rolled over when it ended, then the usage of its connection type since its start (within the
 * window) is read from the network stats and checked
 * against the limit and its warning threshold.
 */
public final class UsageSyncTask implements Runnable {
    private final LimitManager manager;
    private final DayBoundary dayBoundary;
    private final long startTime;
    private final long endTime;

    public UsageSyncTask(LimitManager manager, DayBoundary dayBoundary, long startTime, long endTime) {
        this.manager = manager;
        this.dayBoundary = dayBoundary;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        try {
            for (DataLimit limit : manager.dataLimits) {
                LimitManager.resetLimit(limit);
                final long from = Math.max(startTime, limit.startTime);
                final long used = usedBytes(limit, from, Math.min(endTime, DeviceUtils.getCurrentTimeMillis()));
                if (used < 0) {
                    continue;
                }
                final long allowed = limit.limit;
                LimitManager.checkDataLimit(limit, used + limit.offset, allowed);
                LimitManager.checkPercentLimit(limit, used + limit.offset, allowed);
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /** Bytes in the limit's direction on its connection type; -1 when the stats cannot be read. */
    private static long usedBytes(DataLimit limit, long from, long to) {
        if (ServiceLocator.Accessors.getSdkVersion() < Build.VERSION_CODES.M || from >= to) {
            return -1;
        }
        final NetworkStatsHelper helper = ServiceLocator.Accessors.getInstance().networkStatsHelper;
        final boolean mobile = limit.connection == DataLimit.Connection.MOBILE;
        final String subscriberId = mobile ? ((TelephonyManagerWrapper) ServiceLocator.getCellProvider()).getSubscriberId() : "";
        final NetworkStats stats = helper.querySummary(mobile ? 0 : 1, subscriberId, from, to);
        if (stats == null) {
            return -1;
        }
        long total = 0;
        try {
            final NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                if (limit.direction != DataLimit.Direction.TX) {
                    total += bucket.getRxBytes();
                }
                if (limit.direction != DataLimit.Direction.RX) {
                    total += bucket.getTxBytes();
                }
            }
        } finally {
            stats.close();
        }
        return total;
    }
}
