/*
 * Jackson binding object for the two ServiceResponse parts under FXDUSG-CUR-DATA and
 * FXDUSG-SUM-DATA, each private with a getter and setter.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentOnlineStatisticsResponseData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryOnlineStatisticsResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FixedUsageData  {
    /**
     * Same keys and types as in FixedOnlineStatisticsData, which also binds FXDPROD-MYP.
     */
    @JsonProperty("FXDUSG-CUR-DATA")
    private ServiceResponse<FixedUsageCurrentOnlineStatisticsResponseData> fxdusgCurData;
    @JsonProperty("FXDUSG-SUM-DATA")
    private ServiceResponse<FixedUsageSummaryOnlineStatisticsResponseData> fxdusgSumData;

    /**
     * Returns null when the JSON lacked FXDUSG-CUR-DATA and no setter call assigned the field.
     */
    public ServiceResponse<FixedUsageCurrentOnlineStatisticsResponseData> getFxdusgCurData() {
        return fxdusgCurData;
    }

    /**
     * Likewise null without FXDUSG-SUM-DATA.
     */
    public ServiceResponse<FixedUsageSummaryOnlineStatisticsResponseData> getFxdusgSumData() {
        return fxdusgSumData;
    }

    public void setFxdusgCurData(ServiceResponse<FixedUsageCurrentOnlineStatisticsResponseData> fxdusgCurData) {
        this.fxdusgCurData = fxdusgCurData;
    }

    public void setFxdusgSumData(ServiceResponse<FixedUsageSummaryOnlineStatisticsResponseData> fxdusgSumData) {
        this.fxdusgSumData = fxdusgSumData;
    }
}
