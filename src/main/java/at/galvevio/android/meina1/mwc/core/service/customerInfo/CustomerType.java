/*
 * Four customer categories with no fields or behaviour: NONE, A1_ONLY, TA_ONLY and A1TA.
 */
package at.galvevio.android.meina1.mwc.core.service.customerInfo;

public enum CustomerType {

    NONE,
    A1_ONLY,
    TA_ONLY,
    A1TA
}
