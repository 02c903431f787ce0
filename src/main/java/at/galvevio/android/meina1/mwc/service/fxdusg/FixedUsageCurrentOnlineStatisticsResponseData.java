/*
 * Binds AbstractResponseData to FixedUsageCurrentOnlineStatisticsData, keeping the type argument
 * readable by reflection.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

public class FixedUsageCurrentOnlineStatisticsResponseData extends AbstractResponseData<FixedUsageCurrentOnlineStatisticsData> {
}
