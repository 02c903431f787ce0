/*
 * Collects VideoStatisticEntry items in a list that can be appended to one by one or replaced
 * whole.
 */
package at.galvevio.android.meina1.providers.fixed.model.my.videostat;


import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MyVideoStatisticsModel extends ServiceModel {

    /**
     * Starts empty. The getter exposes this same list. If setStatistics is given null, later
     * addStatistic calls fail.
     */
    private List<VideoStatisticEntry> statistics = new ArrayList<>();

    public void addStatistic(VideoStatisticEntry statistic) {
        this.statistics.add(statistic);
    }

    public List<VideoStatisticEntry> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<VideoStatisticEntry> statistics) {
        this.statistics = statistics;
    }
}
