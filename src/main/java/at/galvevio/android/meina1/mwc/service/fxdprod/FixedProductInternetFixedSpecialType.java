/*
 * Lists the five special kinds a fixed-internet option can carry.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public enum FixedProductInternetFixedSpecialType {
    ONLINE_HARDDISK, 
    INTERNET_PROTECTION, 
    GIGASPEED, 
    DNS_PROTECTION, 
    HYBRID;
}
