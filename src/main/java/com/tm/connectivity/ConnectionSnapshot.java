/*
 * An immutable value holder for one connection's byte counts, signal level, timing figures and
 * active flag, with equality and hashing over all six fields. The only constructor is private, so
 * every instance starts from the same empty state.
 */
package com.tm.connectivity;

public class ConnectionSnapshot {

    public final long rxBytes;
    public final long txBytes;
    public final int signalLevel;
    public final long lastSeen;
    public final long duration;
    public final boolean active;

    /**
     * Sets the empty state: zero byte counts, -1 for signal level, last-seen time and duration,
     * and inactive.
     */
    private ConnectionSnapshot() {
        this.rxBytes = 0L;
        this.txBytes = 0L;
        this.signalLevel = -1;
        this.lastSeen = -1L;
        this.duration = -1L;
        this.active = false;
    }

    @Override
    public final int hashCode() {
        long rx = this.rxBytes;
        long tx = this.txBytes;
        // Each long is folded into an int by XORing its high and low 32 bits, and the fields are
        // combined with the multiplier 31 in declaration order. Objects that are equal under
        // equals therefore get the same hash.
        int result = (((int) (rx ^ rx >>> 32) * 31 + (int) (tx ^ tx >>> 32)) * 31 + this.signalLevel) * 31;
        long seen = this.lastSeen;
        long length = this.duration;
        // The duration term swaps the XOR operands, which gives the same value as the lastSeen
        // term because XOR is commutative.
        return ((result + (int) (seen ^ seen >>> 32)) * 31 + (int) (length >>> 32 ^ length)) * 31 + (this.active ? 1 : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This needs the exact class rather than instanceof, so an instance of a subclass never
        // equals a plain snapshot, and null gives false.
        if (other != null && getClass() == other.getClass()) {
            ConnectionSnapshot that = (ConnectionSnapshot) other;
            if (this.rxBytes != that.rxBytes) {
                return false;
            }
            if (this.txBytes != that.txBytes) {
                return false;
            }
            if (this.signalLevel != that.signalLevel) {
                return false;
            }
            if (this.lastSeen != that.lastSeen) {
                return false;
            }
            if (this.duration != that.duration) {
                return false;
            }
            // Reached only when the first five fields match, so the active flag alone decides the
            // result.
            if (this.active == that.active) {
                return true;
            }
        }
        return false;
    }
}
