/*
 * Binds AbstractResponseData to the RIOInfoData payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class RIOInfoResponseData extends AbstractResponseData<RIOInfoData> {
}
