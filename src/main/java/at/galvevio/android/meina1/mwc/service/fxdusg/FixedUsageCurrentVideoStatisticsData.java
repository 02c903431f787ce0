/*
 * Current video charges held as two totals, one under hdVideos and one under videos, each giving
 * an amount, formatted text and count through FixedUsageVideoChargeData.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class FixedUsageCurrentVideoStatisticsData extends ServiceData {
    private FixedUsageVideoChargeData hdVideos;
    private FixedUsageVideoChargeData videos;

    public FixedUsageVideoChargeData getHdVideos() {
        return hdVideos;
    }

    public FixedUsageVideoChargeData getVideos() {
        return videos;
    }

    public void setHdVideos(FixedUsageVideoChargeData hdVideos) {
        this.hdVideos = hdVideos;
    }

    public void setVideos(FixedUsageVideoChargeData videos) {
        this.videos = videos;
    }
}
