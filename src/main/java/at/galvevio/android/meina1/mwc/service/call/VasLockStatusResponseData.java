/*
 * Binds AbstractResponseData to VasLockStatusData as its payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class VasLockStatusResponseData extends AbstractResponseData<VasLockStatusData> {
}
