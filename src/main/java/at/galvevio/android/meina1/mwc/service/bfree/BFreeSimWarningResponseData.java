/*
 * Binds the response wrapper to BFreeSimWarningData; the constructor does nothing.
 */
package at.galvevio.android.meina1.mwc.service.bfree;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class BFreeSimWarningResponseData extends AbstractResponseData<BFreeSimWarningData> {

	
	public BFreeSimWarningResponseData() {
	}
}
