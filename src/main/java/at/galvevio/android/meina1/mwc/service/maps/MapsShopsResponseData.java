package at.galvevio.android.meina1.mwc.service.maps;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Response Object for {@link MapsService#shopsNearby(String, String, String)}.
 *
 */
public class MapsShopsResponseData extends AbstractResponseData<MapsShopsData> {
}
