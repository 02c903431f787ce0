/*
 * Binds AbstractResponseData to ScreenDoc as its payload type, adding no members.
 */
package at.galvevio.android.meina1.mwc.service.cards;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class CardForScreenResponseData extends AbstractResponseData<ScreenDoc> {
}
