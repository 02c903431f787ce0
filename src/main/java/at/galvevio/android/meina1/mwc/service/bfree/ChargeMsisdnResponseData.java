/*
 * Binds the response wrapper to ChargeMsisdnData; the constructor does nothing.
 */
package at.galvevio.android.meina1.mwc.service.bfree;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class ChargeMsisdnResponseData extends AbstractResponseData<ChargeMsisdnData> {

	
	public ChargeMsisdnResponseData() {
	}
}
