/*
 * Accumulates mobile received and sent byte deltas per hour of day, grouped by the current cell
 * state key, and writes them as a BGCT text block. onCellLocation updates currentKey. Each update
 * call adds the TrafficStats mobile counter change since the previous call to the range for the
 * current key and hour, and on a day change pushes the finished day's map onto history. appendTo
 * writes today's map and then every stored day, emptying both.
 */
package com.tm.traffic;

import android.net.TrafficStats;
import android.util.Pair;
import android.util.SparseArray;

import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.cell2.CellInfoRecord;
import com.tm.cell2.CellState;
import com.tm.log.SdkCore;
import com.tm.signal.CellSignalInfo;
import com.tm.telephony.listener.CellInfoListener;
import com.tm.time.TimeUtils;
import com.tm.util.StateKey;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public class TrafficRecorder implements CellInfoListener
{

    public final GregorianCalendar                          currentCalendar         = new GregorianCalendar();
    /**
     * Holds the time of the previous update, used to detect a day change.
     */
    public final GregorianCalendar                          dayCalendar             = new GregorianCalendar();

    /**
     * Today's usage: per state key, a sparse array indexed by hour 0–23 whose IndexRange holds
     * received bytes in startIndex and sent bytes in endIndex.
     */
    public HashMap<StateKey, SparseArray<IndexRange>>       usageByKey              = new HashMap<>();
    /**
     * Finished days as pairs of (time of that day's last update, that day's map).
     */
    public final Stack<Pair<Long, HashMap>>                 history                 = new Stack<>();

    /**
     * Mutated in place by onCellLocation, so arrayFor stores a copy rather than this object.
     */
    public final StateKey                                   currentKey              = new StateKey();

    /**
     * Baselines start at the counters read at construction, so the first update measures from
     * here.
     */
    public long                                             lastRxBytes             = TrafficStats.getMobileRxBytes();

    public long                                             lastTxBytes             = TrafficStats.getMobileTxBytes();


    public TrafficRecorder()
    {
        // Registers this recorder with the module registry so that cell callbacks reach
        // onCellLocation.
        SdkCore.instance.moduleRegistry.addCallListener(this);
    }

    /**
     * Returns the hour array for a key, creating one when missing under a copy of the key; storing
     * currentKey itself would let later in-place changes alter a key already held by the map.
     */
    public final SparseArray arrayFor(StateKey key)
    {
        SparseArray<IndexRange> arr = usageByKey.get(key);
        if (arr != null)
        {
            return arr;
        }

        StateKey savedKey = new StateKey();
        savedKey.signal = key.signal;
        savedKey.label = key.label;
        savedKey.count = key.count;
        savedKey.flag = key.flag;

        arr = new SparseArray<IndexRange>();
        usageByKey.put(savedKey, arr);
        return arr;
    }

    @Override
    public final void onCellLocation(CellState newState, int oldNetworkType)
    {
        try
        {
            // States without DATA support leave the key as it was, so traffic keeps going to the
            // last data cell state.
            if (newState.supports(CellInfoRecord.ConnectionType.DATA))
            {
                boolean roaming = NetworkUtils.isRoaming();
                currentKey.signal = newState;
                currentKey.label = newState.cellLocation.formatVersion();
                currentKey.count = newState.type.getCode();
                currentKey.flag = roaming;
            }
        }
        catch (Exception e)
        {
            SdkCore.logException(e);
        }

    }

    @Override
    public final void onSignalChanged(CellSignalInfo newSignal, int networkType)
    {
        // noop
    }

    /**
     * For each hour 0–23, writes only the key whose range has the largest rx plus tx total; on a
     * tie the key met first wins, and hours with no data are skipped. For example, ranges 100#50
     * and 80#80 for hour 9 total 150 and 160, so e{h{9}t{80#80}c{...}} is written for the second
     * key.
     */
    public static void appendHourly(StringBuilder builder, HashMap data)
    {
        for (int hour = 0; hour < 24; hour++)
        {
            IndexRange top = null;
            StateKey topKey = null;
            Iterator<StateKey> iter = data.keySet()
                                          .iterator();
            while (iter.hasNext())
            {
                StateKey key = iter.next();

                SparseArray<IndexRange> lastUsage = (SparseArray<IndexRange>) data.get(key);

                IndexRange r = lastUsage.get(hour);

                boolean replace = ((top == null) && (r != null)) ||
                      (r != null && (r.startIndex + r.endIndex) > (top.startIndex +
                      top.endIndex));

                if(replace)
                {
                    top = r;
                    topKey = key;
                }
            }

            if (top != null && topKey != null)
            {
                builder.append("e{");
                builder.append("h{");
                builder.append(hour);
                builder.append("}");
                builder.append("t{");
                builder.append(top.startIndex);
                builder.append("#");
                builder.append(top.endIndex);
                builder.append("}");
                builder.append("c{");
                builder.append(topKey.toString());
                builder.append("}");
                builder.append("}");
            }
        }

    }

    public final void appendTo(StringBuilder builder)
    {
        // With no data today, nothing is written, not even the header, and history is left in
        // place.
        if (usageByKey.size() == 0)
        {
            return;
        }


        builder.append("BGCT{"); // background celltraffic
        builder.append("v{"); // version
        builder.append(3);
        builder.append("}");

        // fill in the most recent data first
        builder.append("e{");
        builder.append("dt{");
        builder.append(TimeUtils.formatTimestampWithOffset(DeviceUtils.getCurrentTimeMillis()));
        builder.append("}");
        appendHourly(builder, usageByKey);

        builder.append("}");

        // now fill in the rest
        while (!history.isEmpty())
        {
            // Popping drains the stack, so each past day is written once, most recent first.
            Pair<Long, HashMap> entry = history.pop();

            builder.append("e{");
            builder.append("dt{");
            builder.append(TimeUtils.formatTimestampWithOffset(entry.first));
            builder.append("}");
            appendHourly(builder, (HashMap) entry.second);
            builder.append("}");
        }

        builder.append("}");
        // Each call reports data only once; the byte baselines are kept, so counting continues
        // from the last update.
        usageByKey.clear();
    }

    /**
     * Meant to be called repeatedly; each call credits all traffic since the previous call to the
     * current hour and key.
     */
    public final void update()
    {
        try
        {
            final long rxBytes;
            final long txBytes;

            final long nowRxBytes = TrafficStats.getMobileRxBytes();
            final long nowTxBytes = TrafficStats.getMobileTxBytes();
            // For example, an rx counter of 5000 after a baseline of 3000 adds 2000 received
            // bytes.
            rxBytes = nowRxBytes - lastRxBytes;
            txBytes = nowTxBytes - lastTxBytes;

            currentCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());
            // With no positive delta nothing is recorded and no day rollover happens, but the
            // baselines and dayCalendar still advance.
            if (rxBytes > 0 || txBytes > 0)
            {
                if (currentCalendar.get(Calendar.DAY_OF_YEAR) != dayCalendar.get(Calendar.DAY_OF_YEAR))
                {
                    // The finished day is stamped with the time of the previous update before a
                    // fresh map starts.
                    Pair<Long, HashMap> p = new Pair<Long, HashMap>(dayCalendar.getTimeInMillis(), usageByKey);
                    history.push(p);
                    usageByKey = new HashMap<>();
                }

                SparseArray arr = arrayFor(currentKey);

                int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
                IndexRange r = (IndexRange) arr.get(hour);
                if (r == null)
                {
                    r = new IndexRange();
                    arr.put(hour, r);
                }

                // startIndex accumulates received bytes and endIndex sent bytes, each narrowed to
                // int.
                r.startIndex = (int) (r.startIndex + rxBytes);
                r.endIndex = (int) (r.endIndex + txBytes);

            }
            lastRxBytes = nowRxBytes;
            lastTxBytes = nowTxBytes;
            // The next call compares its own time against this one to detect a day change.
            dayCalendar.setTimeInMillis(DeviceUtils.getCurrentTimeMillis());

        }
        catch (Exception e)
        {
            SdkCore.logException(e);
        }

    }
}
