/*
 * Binds the response wrapper to ChargeVoucherData; the constructor does nothing.
 */
package at.galvevio.android.meina1.mwc.service.bfree;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class ChargeVoucherResponseData extends AbstractResponseData<ChargeVoucherData> {

	
	public ChargeVoucherResponseData() {
	}
}
