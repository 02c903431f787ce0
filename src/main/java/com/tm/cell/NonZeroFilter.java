package com.tm.cell;

import java.util.function.Predicate;

/**
 * Allows only non-zero {@link Integer}s.
 */
public final class NonZeroFilter implements Predicate<Integer> {
    @Override
    public boolean test(Integer value) {
        // Unboxes the value, so a null Integer throws NullPointerException.
        return value != 0;
    }
}
