/*
 * Time units from years down to minutes, listed largest first.
 */
package at.galvevio.android.meina1.mwc.service.common;

public enum PeriodUnit {
    YEARS,
    MONTHS,
    DAYS,
    HOURS,
    MINUTES
}
