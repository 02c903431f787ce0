/*
 * Carries a single charge URL string, null until set, through plain accessors.
 */
package at.galvevio.android.meina1.mwc.service.bfree;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class ChargeMsisdnData extends ServiceData {

	private String chargeUrl;

	public String getChargeUrl() {
		return chargeUrl;
	}

	public void setChargeUrl(String chargeUrl) {
		this.chargeUrl = chargeUrl;
	}

}
