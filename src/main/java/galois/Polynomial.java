/*
 * Value type for a polynomial stored as an array of exponents. Equality and hashing both use the
 * array contents.
 */
package galois;

import hashing.HashUtils;

import java.util.Arrays;

public final class Polynomial {
    public final int[] exponents;

    public Polynomial(int[] exponents) {
        // The clone means later changes to the caller's array cannot alter this polynomial or its
        // hash.
        this.exponents = (int[]) exponents.clone();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Polynomial)) {
            return false;
        }
        int[] otherExponents = ((Polynomial) o).exponents;
        return Arrays.equals(this.exponents, otherExponents);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(exponents);
    }
}
