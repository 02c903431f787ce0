/*
 * Per-source signal state: the latest level with its arrival time and network class, plus
 * per-class enable flags and duration totals. The flags start from the constructor argument for
 * four network classes and are then overridden by a stored preference for the given type. setLevel
 * refreshes the latest reading and isEnabled reads the flags.
 */
package com.tm.physicalchannel;

import com.tm.cell.DeviceUtils;
import com.tm.cell.NetworkUtils;
import com.tm.events.CorePrefs;
import com.tm.radio.NetworkTypes;

import java.util.HashMap;

public class SignalBucket {

    public final String key;  // type name
    public Integer localLevel = null;  // local level
    public Long localTime = null;      // time of arrival
    /**
     * Class ordinal at construction; setLevel overwrites it with the class that is current at each
     * reading.
     */
    public int localType = NetworkUtils.getRadioTechnologyInfo().category.ordinal(); // network class
    public HashMap<Integer, DailySignalStats> counts = null;  // level counts
    public HashMap<Integer, Boolean> enabledByClass = null;
    public HashMap<Integer, Long> durations = null; // durations per network class

    public SignalBucket(boolean enabled, String type) {
        key = type;
        enabledByClass = new HashMap<>(4);
        enabledByClass.put(NetworkTypes.CellNetworkClass.CLASS_2G.ordinal(), enabled);
        enabledByClass.put(NetworkTypes.CellNetworkClass.CLASS_3G.ordinal(), enabled);
        enabledByClass.put(NetworkTypes.CellNetworkClass.CLASS_4G.ordinal(), enabled);
        enabledByClass.put(NetworkTypes.CellNetworkClass.UNKNOWN.ordinal(), enabled);

        String signalLevelSourceRatValidityCmdData = CorePrefs.getSignalLevelSourceRatValidity(type);
        if (signalLevelSourceRatValidityCmdData != null) {
            // Entries are separated by '#', each as 'classOrdinal,flag'; only a flag of exactly
            // "1" enables. For example "2,0#0,1" disables the class with ordinal 2 and enables
            // ordinal 0. Entries without exactly two parts, or naming an ordinal not in the map,
            // are skipped; a non-numeric class makes Integer.valueOf throw NumberFormatException
            // out of the constructor.
            String[] networkValidity = signalLevelSourceRatValidityCmdData.split("#");
            if (networkValidity != null)
                for (String validity : networkValidity) {
                    if (validity != null) {
                        String[] validityValues = validity.split(",");
                        if (validityValues != null && validityValues.length == 2) {
                            Integer networkClass = Integer.valueOf(validityValues[0]);
                            if (enabledByClass.containsKey(networkClass)) {
                                enabledByClass.put(networkClass, validityValues[1].equals("1"));
                            }
                        }
                    }
                }
        }

        counts = new HashMap<>(4);
        // counts starts empty while durations starts at zero for each of the four classes.
        durations = new HashMap<>(4);

        durations.put(NetworkTypes.CellNetworkClass.CLASS_2G.ordinal(), 0l);
        durations.put(NetworkTypes.CellNetworkClass.CLASS_3G.ordinal(), 0l);
        durations.put(NetworkTypes.CellNetworkClass.CLASS_4G.ordinal(), 0l);
        durations.put(NetworkTypes.CellNetworkClass.UNKNOWN.ordinal(), 0l);
    }

    public final void setLevel(int level) {
        localLevel = level;
        // Level, time and class are updated together, so they always describe the same reading.
        localTime = DeviceUtils.getElapsedRealtime();
        localType = NetworkUtils.getRadioTechnologyInfo().category.ordinal();
    }

    public final boolean isEnabled(NetworkTypes.CellNetworkClass network) {
        // Returns false for a class missing from the map, which avoids unboxing a null.
        return enabledByClass.containsKey(network.ordinal()) && (boolean) enabledByClass.get(network.ordinal());
    }
}
