/*
 * Samples per-uid received and sent byte counts for running processes into maps of AppSample keyed
 * by uid. refresh rebuilds the process list, and collectUsage reads that list under the same
 * monitor lock, so it reports only processes kept by the last refresh. A fixed set of extra uids
 * is also queried on every call. On SDK levels below N, key -5 is filled from the
 * InterfaceTracker's interface byte rates when the per-uid query gave no sample for it.
 */
package com.tm.traffic;

import android.os.Build;

import com.tm.cell.DeviceUtils;
import com.tm.core2.ServiceLocator;
import com.tm.log.SdkCore;
import com.tm.log.TrafficStatsHelper;
import com.tm.trace.InterfaceTracker;
import com.tm.util.ProcessInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class AppTrafficMonitor
{

    public final ArrayList<ProcessInfo>		runningApps			= new ArrayList<>();
    public final InterfaceTracker			cpuTraffic			= new InterfaceTracker();


    public final synchronized void refresh()
    {
        runningApps.clear();
        ArrayList<ProcessInfo> tempProcessList = DeviceUtils.getRunningProcesses();
        long ts = DeviceUtils.getCurrentTimeMillis();
        for (ProcessInfo info : tempProcessList)
        {
            int uid = info.uid;
            long uidRxBytes = TrafficStatsHelper.getUidBytes(true, ts, uid);
            long uidTxBytes = TrafficStatsHelper.getUidBytes(false, ts, uid);
            // A process is dropped only when both directions report a negative count; one
            // non-negative direction is enough to keep it.
            if (uidRxBytes < 0 && uidTxBytes < 0)
            {
                continue;
            }
            runningApps.add(info);
        }
    }

    public final HashMap collectUsage()
    {
        HashMap res = new HashMap();
        long ts = DeviceUtils.getCurrentTimeMillis();
        try
        {
            synchronized (this)
            {
                if (runningApps != null)
                {
                    for (ProcessInfo info : runningApps)
                    {
                        Long uidRxBytes = TrafficStatsHelper.getUidBytes(true, ts, info.uid);
                        Long uidTxBytes = TrafficStatsHelper.getUidBytes(false, ts, info.uid);
                        // Uids with zero in both directions are left out, so the map holds only
                        // uids with some nonzero count.
                        if (uidRxBytes > 0 || uidTxBytes > 0)
                        {
                            AppSample sample = new AppSample(uidRxBytes, info.uid, uidTxBytes, info.importance);
                            res.put(
                                    info.uid,
                                    sample);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Samples added before the failure stay in the map, and the fixed uids below are still
            // sampled.
            SdkCore.logException(e);
        }
        // Each uid is queried by its absolute value but stored under its signed value, so -5 reads
        // uid 5's counters yet is keyed as -5.
        int[] specialUids = new int[] { 1013, 1019, -5 };
        for (int uid : specialUids)
        {
            Long uidRxBytes = TrafficStatsHelper.getUidBytes(true, ts, Math.abs(uid));
            Long uidTxBytes = TrafficStatsHelper.getUidBytes(false, ts, Math.abs(uid));
            if (uidRxBytes > 0 || uidTxBytes > 0)
            {
                AppSample sample = new AppSample(uidRxBytes, uid, uidTxBytes, -1); // no importance is tracked for these special uids
                // A uid already sampled from the process list keeps that earlier sample.
                if (!res.containsKey(uid))
                {
                    res.put(
                            uid,
                            sample);
                }
            }
        }

        // The interface rates fill the rx and tx slots of AppSample, with no importance (-1).
        if (ServiceLocator.Accessors.getSdkVersion() < Build.VERSION_CODES.N && !res.containsKey(-5))
        {
            cpuTraffic.refresh();
            AppSample s = new AppSample(cpuTraffic.rx_bytes_rate, -5, cpuTraffic.tx_bytes_rate, -1);
            res.put(
                    -5,
                    s);
        }
        return res;
    }
}
