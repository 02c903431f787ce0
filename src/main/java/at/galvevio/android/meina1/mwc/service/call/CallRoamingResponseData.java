/*
 * Binds the response wrapper to CallRoamingData and adds nothing.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class CallRoamingResponseData extends AbstractResponseData<CallRoamingData> {
	
}
