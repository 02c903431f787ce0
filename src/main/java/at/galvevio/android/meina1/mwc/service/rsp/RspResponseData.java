/*
 * Binds AbstractResponseData to the RspData payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.rsp;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class RspResponseData extends AbstractResponseData<RspData> {
}
