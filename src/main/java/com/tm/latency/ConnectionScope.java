/*
 * Enum of connection scopes, each carrying an int value from -1 for UNKNOWN up to 2 for INTERNET,
 * read through getValue.
 */
package com.tm.latency;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionScope {
    UNKNOWN(-1),
    LAN(0),
    ISP(1),
    INTERNET(2);

    /**
     * Companion is built through the int constructor, which ignores its argument and delegates to
     * the private no-arg one.
     */
    public static final ScopeCompanion Companion = new ScopeCompanion(0);

    /**
     * Filled once in the static block from values(), so entries follow declaration order.
     */
    private static final EnumEntries<ConnectionScope> $ENTRIES;
private final int value;

ConnectionScope
    (int value) {
this.value=value;
    }

    public final int getValue() {
        return value;
    }

    public static final class ScopeCompanion {

        public ScopeCompanion(int marker) {
            this();
        }

        private ScopeCompanion() {}
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
