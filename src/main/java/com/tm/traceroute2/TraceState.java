/*
 * Enumerates traceroute states with fixed codes 0 to 4, from NOT_LOADED through FINISHED, returned
 * by getCode.
 */
package com.tm.traceroute2;

public enum TraceState {
    NOT_LOADED(0),
    IDLE(1),
    TRACEROUTING(2),
    ERROR(3),
    FINISHED(4);

    public static final ConstructorMarker COMPANION = new ConstructorMarker(0);

    private final int code;

    TraceState(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Same shape as ErrorCode's marker: the int argument is ignored.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker(int marker) {
            this();
        }

        private ConstructorMarker() {
        }

    }
}
