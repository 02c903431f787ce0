/*
 * Serializable enum with the single policy ROUND_ROBIN, whose label is "Round-robin".
 */
package com.tm.latency;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadBalancingPolicy implements Serializable {
    ROUND_ROBIN("Round-robin");

    /**
     * Wraps values() once at class load time.
     */
    private static final EnumEntries<LoadBalancingPolicy> $ENTRIES;
    private final String label;

LoadBalancingPolicy
    (String label) {
this.label=label;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
