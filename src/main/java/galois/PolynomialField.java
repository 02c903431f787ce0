/*
 * Extension field defined by a base prime field and a modulus polynomial. The degree is the
 * modulus's last exponent, the characteristic is the base prime, and equality and hashing combine
 * both parts.
 */
package galois;

import hashing.HashUtils;

import java.math.BigInteger;

public final class PolynomialField implements FiniteField {
    public final PrimeField baseField;
    public final Polynomial modulus;

    public PolynomialField(PrimeField baseField, Polynomial modulus) {
        this.baseField = baseField;
        this.modulus = modulus;
    }

    @Override
    public final int getDegree() {
        // Throws NullPointerException when there is no base field.
        this.baseField.getClass();
        int[] exponents = modulus.exponents;
        // Uses the last exponent, which GF2Fields guarantees is the largest, so {0, 1, 4} gives
        // degree 4.
        return exponents[exponents.length - 1];
    }

    @Override
    public final BigInteger getCharacteristic() {
        return baseField.prime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PolynomialField) {
                PolynomialField other = (PolynomialField) o;
                PrimeField otherField = other.baseField;
                if (this.baseField.equals(otherField) && modulus.equals(other.modulus)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = baseField.prime.hashCode();
        // Rotating the modulus hash by 16 bits before the XOR moves it into other bits, so it does
        // not cancel against the prime's hash.
        return Integer.rotateLeft(HashUtils.hash(modulus.exponents), 16) ^ hashCode;
    }
}
