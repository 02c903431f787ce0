/*
 * Mobile-internet option that adds nothing to the inherited option fields.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public class FixedProductInternetMobileOptionData extends AbstractFixedProductOptionData  {
}
