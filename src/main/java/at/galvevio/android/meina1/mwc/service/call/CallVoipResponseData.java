/*
 * Binds the response wrapper to CallVoipData and adds nothing.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class CallVoipResponseData extends AbstractResponseData<CallVoipData> {
	
}
