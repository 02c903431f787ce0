package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of FixedUsageVideoStatisticData entries. It starts empty, so an absent summary reads as
 * no entries, but setSummary(null) leaves it null.
 */
public class FixedUsageSummaryVideoStatisticsData extends ServiceData {
    private List<FixedUsageVideoStatisticData> summary = new ArrayList<>();

    public List<FixedUsageVideoStatisticData> getSummary() {
        return summary;
    }

    public void setSummary(List<FixedUsageVideoStatisticData> summary) {
        this.summary = summary;
    }
}
