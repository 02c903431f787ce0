/*
 * Adds no members; types fixed voice options over the shared option base.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public class FixedProductVoiceFixedOptionData extends AbstractFixedProductOptionData {
}
