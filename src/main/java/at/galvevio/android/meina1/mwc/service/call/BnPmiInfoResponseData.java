/*
 * Binds the response wrapper to BnPmiInfoData; the constructor does nothing.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class BnPmiInfoResponseData extends AbstractResponseData<BnPmiInfoData> {

	
	public BnPmiInfoResponseData() {
	}
}
