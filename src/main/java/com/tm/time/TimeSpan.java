/*
 * Immutable pair of start and end longs with value equality. Equality and hashing both use the two
 * fields, so equal spans hash alike. No ordering between start and end is enforced.
 */
package com.tm.time;


public final class TimeSpan {
    /**
     * Start of the span.
     */
    public final long start;
    /**
     * End of the span.
     */
    public final long end;

    /**
     * @param start start of the interval
     * @param end end of the interval
     */
    public TimeSpan(final long start, final long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof TimeSpan)) {
            return false;
        }
        final TimeSpan other = (TimeSpan) o;
        final long otherStart = other.start;
        if (start != otherStart) {
            return false;
        }
        return end == other.end;
    }

    @Override
    public final int hashCode() {
        // Uses the 31·h(start)+h(end) combination. Spans with swapped start and end usually hash
        // differently.
        final int startHash = Long.hashCode(start) * 31;
        return Long.hashCode(end) + startHash;
    }

    @Override
    public final String toString() {
        return "TimeSpan(start=" + start + ", end=" + end + ")";
    }

    /**
     * Companion object.
     */
    public static final class Companion {
        private Companion() {}
    }

    public static final Companion companion = new Companion();
}
