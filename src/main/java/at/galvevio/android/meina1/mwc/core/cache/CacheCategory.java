/*
 * Lists the categories cached entries can be filed under; the constants hold no data.
 */
package at.galvevio.android.meina1.mwc.core.cache;

public enum CacheCategory {
    DASHBOARD,
    PRODUCT,
    SUPPORT,
    SETTINGS,
    FREEUNITS,
    INVOICES,
    RIO,
    MESSAGE_CENTER,
    SWIPE,
    SIM,
    SECURITYHUB
}
