/*
 * Response wrapper whose payload is the forwarding state.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class MobilboxForwardingResponseData extends AbstractResponseData<MobilboxForwardingData> {
}
