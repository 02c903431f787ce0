/*
 * Finite field contract that gives the extension degree and the characteristic as a BigInteger.
 */
package galois;

import java.math.BigInteger;

public interface FiniteField {
    int getDegree();

    BigInteger getCharacteristic();
}
