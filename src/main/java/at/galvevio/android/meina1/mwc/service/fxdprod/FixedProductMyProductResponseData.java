/*
 * Binds AbstractResponseData to FixedProductMyProductData as a named, reflection-readable type.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class FixedProductMyProductResponseData extends AbstractResponseData<FixedProductMyProductData> {
}
