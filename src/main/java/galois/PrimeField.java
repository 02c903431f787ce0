/*
 * Prime field identified only by its BigInteger value, which is also its characteristic. The
 * degree is always 1, and equality and hashing follow the BigInteger value.
 */
package galois;

import java.math.BigInteger;

public final class PrimeField implements FiniteField {
    public final BigInteger prime;

    public PrimeField(BigInteger prime) {
        this.prime = prime;
    }

    @Override
    public final int getDegree() {
        return 1;
    }

    @Override
    public final BigInteger getCharacteristic() {
        return prime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrimeField)) {
            return false;
        }
        PrimeField other = (PrimeField) o;
        return prime.equals(other.prime);
    }

    @Override
    public final int hashCode() {
        return prime.hashCode();
    }
}
