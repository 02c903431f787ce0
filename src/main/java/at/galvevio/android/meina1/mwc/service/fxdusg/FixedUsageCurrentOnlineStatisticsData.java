/*
 * Wraps the current online data usage statistic as service data; dataUsage stays null until set.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class FixedUsageCurrentOnlineStatisticsData extends ServiceData {
    private FixedUsageOnlineStatisticData dataUsage;

    public FixedUsageOnlineStatisticData getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(FixedUsageOnlineStatisticData dataUsage) {
        this.dataUsage = dataUsage;
    }
}
