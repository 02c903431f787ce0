/*
 * Binds the response wrapper to ForwardingConditionalData; the constructor does nothing.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class ForwardingConditionalResponseData extends AbstractResponseData<ForwardingConditionalData> {
	
	
	public ForwardingConditionalResponseData() {
	}

}
