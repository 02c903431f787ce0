package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response with the specific details of the shop. See {@link MapsService#shopInformation(String)}.
 *
 */
public class MapsShopResponseData extends AbstractResponseData<MapsShopDetailData> {
}
