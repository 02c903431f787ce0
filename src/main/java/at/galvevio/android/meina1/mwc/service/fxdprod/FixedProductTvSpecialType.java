/*
 * Special kinds of TV option; Jackson matches constants by name by default.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public enum FixedProductTvSpecialType {
    ONLINE_HARDDISK,
    MEDIABOX
}
