/*
 * Response wrapper whose payload type is fixed to SwipeOverviewData.
 */
package at.galvevio.android.meina1.mwc.service.cards.swipe;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class SwipeOverviewResponseData extends AbstractResponseData<SwipeOverviewData> {
}
