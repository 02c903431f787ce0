/*
 * Binds the generic response wrapper to AMIData as its payload type.
 */
package at.galvevio.android.meina1.mwc.service.ami;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class AMIResponseData extends AbstractResponseData<AMIData> {

}
