/*
 * Binds AbstractResponseData to the RIOLikeHomeData payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class RIOLikeHomeResponseData extends AbstractResponseData<RIOLikeHomeData> {
}
