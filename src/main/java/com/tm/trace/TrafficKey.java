/*
 * Key for traffic data by timestamp, network type and roaming flag; duration plays no part in
 * equality or hashing.
 */
package com.tm.trace;

import com.tm.radio.NetworkTypes;

public class TrafficKey {
    public long timestamp = 0;
    public int type = NetworkTypes.NetworkType.UNKNOWN.getCode();
    public boolean roaming = false;
    public long duration = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TrafficKey) {
            final TrafficKey other = (TrafficKey) obj;
            return other.timestamp == this.timestamp
                    && other.type == this.type
                    && other.roaming == this.roaming;

        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into an int, then mixes in type and roaming with the factor
        // 31. It uses the same three fields as equals, so equal keys always hash equally.
        int hash = (int) (timestamp ^ (timestamp >>> 32));
        hash *= 31;
        hash += type;
        hash *= 31;
        hash += (roaming ? 1 : 0);

        return hash;
    }
}
