/*
 * Maps app uids that had traffic to package details, using mobile and Wi-Fi usage buckets from
 * TimeUtils.daysAgoStartMillis(1) until now. The constructor fills the map once and, from API 22
 * on, reloads it every 20 minutes on the event scheduler. reload() keeps a bucket's uid only when
 * its bytes are positive, its name is non-empty, and the found details report the same uid.
 */
package com.tm.trace;

import android.os.Build;

import com.tm.cell.DeviceUtils;
import com.tm.core2.PackageLookup;
import com.tm.core2.ServiceLocator;
import com.tm.core2.TelephonyManagerWrapper;
import com.tm.events.CorePrefs;
import com.tm.cellinfo.PackageDetails;
import com.tm.history.NetworkStatsReader;
import com.tm.ims.Schedulers;
import com.tm.log.SdkCore;
import com.tm.netapi.CellInfoLookup;
import com.tm.time.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrafficCache {
    /** maps uid to its package details */
    public final HashMap entries = new HashMap<>();

    public TrafficCache() {
        DeviceUtils.getAppUid();
        reload();
        // Below API 22 the map is filled only once, here, and never refreshed.
        if (ServiceLocator.Accessors.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }

        Schedulers.getEventScheduler()
                   .scheduleRepeating(TrafficCache.this::reload, 20L, TimeUnit.MINUTES);
    }

    public final void reload() {
        // The map is cleared before the query, so if the query throws, the map stays empty until
        // the next reload.
        entries.clear();

        new NetworkStatsReader();
        final CellInfoLookup      cellLookup    = ServiceLocator.getTelephonyServices();
        final long    millis        = TimeUtils.daysAgoStartMillis(1);
        final long    currentMillis = DeviceUtils.getCurrentTimeMillis();

        try {
            final List<NetworkStatsReader.UsageBucket> buckets = NetworkStatsReader.queryMobileBuckets(((TelephonyManagerWrapper) ServiceLocator.Accessors.getDataProvider()).getSubscriberId(), millis, currentMillis);
            buckets.addAll(NetworkStatsReader.queryWifiBuckets(millis, currentMillis));

            final boolean isUsageStatsRequired = CorePrefs.getUsageAccessRequired() != null && CorePrefs.getUsageAccessRequired();
            for (NetworkStatsReader.UsageBucket bucket : buckets) {
                int  uid   = bucket.uid;
                long total = (bucket.rxBytes + bucket.txBytes);

                if (!isUsageStatsRequired) {
                    ServiceLocator.Accessors.getSdkVersion();
                }

                // Buckets with a zero total are skipped; a uid found in several buckets is stored
                // again under the same key.
                if (total > 0) {
                    final PackageLookup packageLookup = (PackageLookup) cellLookup;
                    final String currentCell = packageLookup.getCellName(uid);
                    if (currentCell.isEmpty()) {
                        continue;
                    }

                    final PackageDetails cellDetails = packageLookup.findCellByKey(currentCell);
                    final int reportedUid = cellDetails.uid;

                    // A non-positive reported uid becomes -1 and is never stored. For example,
                    // bucket uid 10123 is kept only if the details also report 10123.
                    final int detailsUid = (reportedUid > 0) ? reportedUid : -1;
                    if ((detailsUid > 0) && (detailsUid == uid)) {
                        // Keys are boxed as Long, so a lookup must pass a long uid; an Integer key
                        // finds nothing.
                        entries.put((long) uid, cellDetails);
                    }
                }
            }
        } catch (Exception e) {
            SdkCore.logException(e);
        }

        ServiceLocator.Accessors.getSdkVersion();
    }

}
