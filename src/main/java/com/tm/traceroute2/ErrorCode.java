/*
 * Enumerates traceroute outcomes and failures, each with a fixed integer code from 0 for NONE to
 * 10 for TRACEROUTE_CANCELLED, returned by getCode.
 */
package com.tm.traceroute2;

public enum ErrorCode {
    NONE(0),
    GENERIC_ERROR(1),
    NETWORK_UNAVAILABLE(2),
    NETWORK_ISSUE(3),
    PARAMETER_ERROR(4),
    LIBRARY_LOADING_ERROR(5),
    TRACEROUTE_IN_PROGRESS(6),
    TRACEROUTE_TIMEOUT(7),
    TRACEROUTE_MAX_HOPS(8),
    BACKEND_ERROR(9),
    TRACEROUTE_CANCELLED(10);

    public static final ConstructorMarker COMPANION = new ConstructorMarker(0);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * The public constructor ignores its int argument and delegates to the private one; COMPANION
     * is the instance built here.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker(int marker) {
            this();
        }

        private ConstructorMarker() {
        }

    }
}
