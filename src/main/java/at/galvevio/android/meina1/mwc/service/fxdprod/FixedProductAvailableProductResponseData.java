/*
 * Fixes the type parameter of AbstractResponseData to FixedProductAvailContentDataOut and adds no
 * members.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class FixedProductAvailableProductResponseData extends AbstractResponseData<FixedProductAvailContentDataOut> {
}
