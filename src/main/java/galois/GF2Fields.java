/*
 * Shared prime fields of order 2 and 3, plus a factory that checks a sparse exponent list and
 * wraps it as a polynomial extension of GF(2).
 */
package galois;

import java.math.BigInteger;

public abstract class GF2Fields {
    public static final PrimeField GF2 = new PrimeField(BigInteger.valueOf(2L));
    public static final PrimeField GF3 = new PrimeField(BigInteger.valueOf(3L));

    public static PolynomialField createField(int[] exponents) {
        // The exponent list must start with 0, as in {0, 1, 4} for x^4 + x + 1. An empty array
        // throws ArrayIndexOutOfBoundsException here.
        if (exponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }
        for (int i = 1; i < exponents.length; i++) {
            // Strictly increasing order puts the highest exponent last, which is where
            // PolynomialField.getDegree() reads the degree.
            if (exponents[i] <= exponents[i - 1]) {
                throw new IllegalArgumentException("Polynomial exponents must be monotonically increasing");
            }
        }
        Polynomial polynomial = new Polynomial(exponents);
        PrimeField baseField = GF2;
        return new PolynomialField(baseField, polynomial);
    }
}
