/*
 * Binds the response wrapper to ForwardingData; the constructor does nothing.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class ForwardingResponseData extends AbstractResponseData<ForwardingData> {

	public ForwardingResponseData() {
	}

}
