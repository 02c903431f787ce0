/*
 * Value object holding an int reason code for unmet constraints. Equality and hash depend only on
 * that code, so two instances with the same reason compare equal and collapse in hash-based
 * collections.
 */
package androidx.work.impl.constraints;

public final class ConstraintsNotMet extends c_2 {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        // Comparing the reason alone matches hashCode, which is also derived only from reason.
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return androidx.activity.b_2.b(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
