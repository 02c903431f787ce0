/*
 * A mutable pair of int counters, a message number and a transmission-attempt count, both starting
 * at zero. Equality, hashing and toString all cover exactly these two fields.
 */
package com.tm.diagnostics2;

public final class TxFlags {

    public int messageNumber = 0;
    public int txAttempted = 0;

    public TxFlags() {
        this(0);
    }

    /**
     * Both constructors leave the fields at their zero initial values.
     */
    public TxFlags(int mask) {
    }

    public static final TxFlagsMarker defaults = new TxFlagsMarker(0);

    public static final class TxFlagsMarker {
        public TxFlagsMarker(int mask) {
            this();
        }

        private TxFlagsMarker() {
        }
    }

    @Override
    public int hashCode() {
        // Computes 31 * messageNumber + txAttempted, since Integer.hashCode returns the value
        // itself; for example, 2 and 3 hash to 65.
        int result = Integer.hashCode(this.messageNumber) * 31;
        return Integer.hashCode(this.txAttempted) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TxFlags)) {
            return false;
        } else {
            TxFlags that = (TxFlags) other;
            if (this.messageNumber != that.messageNumber) {
                return false;
            } else {
                return this.txAttempted == that.txAttempted;
            }
        }
    }

    @Override
    public String toString() {
        return "TxFlags(messageNumber=" + this.messageNumber + ", txAttempted=" + this.txAttempted + ')';
    }
}
