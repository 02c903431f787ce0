/*
 * Response wrapper whose payload type is fixed to SwipeData.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class SwipeResponseData extends AbstractResponseData<SwipeData> {
}
