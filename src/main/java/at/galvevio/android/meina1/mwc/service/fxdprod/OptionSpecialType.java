/*
 * Option kinds; ONLINE_HARDDISK and MEDIABOX repeat FixedProductTvSpecialType names but are
 * distinct constants.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public enum OptionSpecialType {
    ONLINE_HARDDISK,
    INTERNET_PROTECTION,
    GIGASPEED,
    MEDIABOX,
    HYBRID
}
