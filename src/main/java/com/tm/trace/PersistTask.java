/*
 * Runnable that, when run, passes its map to a new MobilityClusters instance for clustering
 * analysis.
 */
package com.tm.trace;

import com.tm.location.MobilityClusters;

import java.util.TreeMap;

public final class PersistTask implements Runnable {

    public final DeviceStateLogger owner;
    public final TreeMap<Long, Integer> map;

    public PersistTask(DeviceStateLogger owner, TreeMap<Long, Integer> map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public final void run() {
        new MobilityClusters().runClusteringAnalysis(this.map);
    }
}
