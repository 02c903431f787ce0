package at.galvevio.android.meina1.mwc.core.service.customerInfo.common;

/**
 * Represents different type of contract numbers
 */
public enum ContractNumberType {

    /**
     * Only two kinds exist; every switch over this must cover both.
     */
    ADX, BN
}
