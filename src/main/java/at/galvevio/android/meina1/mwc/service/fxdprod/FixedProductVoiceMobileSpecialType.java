/*
 * SIM kinds a mobile voice component can name in its specialType field.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public enum FixedProductVoiceMobileSpecialType {
    GREEN_SIM,
    BLACK_SIM
}
