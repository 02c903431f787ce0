/*
 * A list of online usage statistics. It starts empty, so an absent summary reads as no entries,
 * but setSummary(null) makes getSummary return null.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class FixedUsageSummaryOnlineStatisticsData extends ServiceData {
    private List<FixedUsageOnlineStatisticData> summary = new ArrayList<>();

    public List<FixedUsageOnlineStatisticData> getSummary() {
        return summary;
    }

    public void setSummary(List<FixedUsageOnlineStatisticData> summary) {
        this.summary = summary;
    }
}
