package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData;

/**
 * Binds AbstractResponseData to FixedUsageSummaryOnlineStatisticsData, keeping the type argument
 * readable by reflection.
 */
public class FixedUsageSummaryOnlineStatisticsResponseData extends AbstractResponseData<FixedUsageSummaryOnlineStatisticsData> {
}
