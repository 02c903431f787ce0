/*
 * Wraps the String comparison in ReverseStringOrder as a raw java.util.Comparator.
 */
package at.galvevio.android.meina1.providers.mobile;

import java.util.Comparator;

public final class StateComparator implements Comparator {

    public final ReverseStringOrder comparison;

    public StateComparator(ReverseStringOrder reverseStringOrder) {
        this.comparison = reverseStringOrder;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Non-String arguments fail the cast with ClassCastException. The boxed result is unboxed
        // to the int sign the Comparator contract expects.
        return ((Number) this.comparison.invoke((String) left, (String) right)).intValue();
    }
}
