/*
 * Charge period; ChargeData converts only DAILY, MONTHLY and YEARLY to yearly amounts.
 */
package at.galvevio.android.meina1.mwc.service.common;

public enum DurationUnit {
    SETUP,
    DAILY,
    MONTHLY,
    YEARLY
}
