/*
 * Immutable snapshot of four network flags: connected, validated, metered and not roaming.
 * Equality compares all four, and the hash folds them in a fixed order, so equal snapshots always
 * hash alike.
 */
package androidx.work.impl.constraints;

import androidx.recyclerview.widget.i0_2;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The parameter order is connected, validated, metered, notRoaming, which differs from the
     * field declaration order. Callers passing positional booleans must follow this list, because
     * swapping two still compiles but yields a different state.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        return this.isNotRoaming == networkState.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1 and is then multiplied by 31 for every later flag. With all four
        // true: 1*31=31, (31+1)*31=992, (992+1)*31=30783, plus 1 gives 30784. Only 16 distinct
        // results are possible, and none overflow.
        int result = (this.isConnected ? 1 : 0) * 31;
        result = (result + (this.isValidated ? 1 : 0)) * 31;
        result = (result + (this.isMetered ? 1 : 0)) * 31;
        return result + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        return i0_2.b(sb, this.isNotRoaming, ')');
    }
}
