/*
 * Holds the pending traffic samples of one transfer. On flush it hands a copy of them, with
 * per-app usage and a POST snapshot, to a SpeedSampler on a new thread, then resets the batch.
 */
package com.tm.traffic;

import com.tm.callback.JsonObject;
import com.tm.log.SnapshotBuilder;
import common.ListHelper;

import java.util.ArrayList;

public class TrafficBatch
{

    public enum TransferType
                             {
                                 UNKNOWN,
                                 DOWNLOAD,
                                 UPLOAD
                             }

    public ArrayList               pending;
    public AppTrafficMonitor       monitor;

    public String                  name;
    public TransferType            type;

    public final void flush()
    {
        // Batches of fewer than three samples are dropped unsent; either way pending is cleared
        // and type reset to UNKNOWN.
        if (pending.size() >= 3)
        {
            // The copy lets pending be cleared below while the background thread still reads the
            // samples.
            ArrayList<TrafficSample> toSend = new ArrayList(pending);
            // Per-app usage is attached to the second sample (index 1) of the copy.
            TrafficSample t1Sample = (TrafficSample) ListHelper.get(1, toSend);
            t1Sample.appTraffic = monitor.collectUsage();
            JsonObject extra = SnapshotBuilder.buildSnapshot(SnapshotBuilder.Stage.POST);
            SpeedSampler speedSampler = new SpeedSampler(toSend, name, extra, monitor);
            new Thread(speedSampler).start();
        }
        pending.clear();
        type = TransferType.UNKNOWN;
    }
}
