/*
 * Receives one package-stats result from the system observer and stores it in the first slot of
 * the shared array. It then counts down the latch, so a thread waiting on the latch can read the
 * result.
 */
package com.tm.cell;

import android.content.pm.PackageStats;

import android.content.pm.IPackageStatsObserver;
import com.tm.log.SdkCore;

import java.util.concurrent.CountDownLatch;

/**
 * Stores the received package stats and releases the waiting latch.
 */
class StatsCallback extends IPackageStatsObserver.Stub {

    public final PackageStats[]  results;
    public final CountDownLatch latch;

    public StatsCallback(PackageStats[] results, CountDownLatch latch) {
        this.results = results;
        this.latch = latch;
    }



    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        final CountDownLatch done      = latch;

            try {
                results[0] = stats;
            } catch (Exception e) {
                SdkCore.logException(e);
            } finally {
                // Counting down in finally releases the waiting thread even when storing the
                // result throws.
                done.countDown();
            }
    }
}
