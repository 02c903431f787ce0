/*
 * Detail video statistics split by resolution into hd and sd, each a FixedUsageVideoResolutionData
 * with a sum and its video list; both stay null until set.
 */
package at.galvevio.android.meina1.mwc.service.fxdusg;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class FixedUsageDetailVideoStatisticsData extends ServiceData {
    private FixedUsageVideoResolutionData hd;
    private FixedUsageVideoResolutionData sd;

    public FixedUsageVideoResolutionData getHd() {
        return hd;
    }

    public FixedUsageVideoResolutionData getSd() {
        return sd;
    }

    public void setHd(FixedUsageVideoResolutionData hd) {
        this.hd = hd;
    }

    public void setSd(FixedUsageVideoResolutionData sd) {
        this.sd = sd;
    }
}
