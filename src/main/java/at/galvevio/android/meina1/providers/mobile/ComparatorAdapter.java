/*
 * Adapts a two-argument function object to java.util.Comparator, so the Number it returns,
 * narrowed to an int, decides the order of two elements.
 */
package at.galvevio.android.meina1.providers.mobile;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final MultiRingDisplayDeviceComparator comparison;

    public ComparatorAdapter(MultiRingDisplayDeviceComparator multiRingDisplayDeviceComparator) {
        this.comparison = multiRingDisplayDeviceComparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // A result that is not a Number throws ClassCastException, and a null result throws
        // NullPointerException.
        return ((Number) this.comparison.invoke(obj, obj2)).intValue();
    }
}
