/*
 * Response wrapper whose payload is a single shop opening status.
 */
package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MapsShopOpeningResponseData extends AbstractResponseData<ShopOpeningDetailsData> {
}
