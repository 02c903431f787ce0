/*
 * Single-letter gender codes recorded on a contract.
 */
package at.galvevio.android.meina1.mwc.service.ctr;

public enum ContractGender {
    /**
     * Male.
     */
    M,

    /**
     * Female.
     */
    F
}
