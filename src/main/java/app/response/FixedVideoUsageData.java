/*
 * Jackson binding object for the two ServiceResponse parts under FXDUSG-CUR-VIDEO and
 * FXDUSG-SUM-VIDEO, each private with a getter and setter.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentVideoStatisticsResponseData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryVideoStatisticsResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FixedVideoUsageData  {
    /**
     * Same keys and types as in FixedProductsAndUsageData, which adds the FXDPROD-MYP and
     * FXDPROD-AVL products.
     */
    @JsonProperty("FXDUSG-CUR-VIDEO")
    private ServiceResponse<FixedUsageCurrentVideoStatisticsResponseData> fxdusgCurVideo;
    @JsonProperty("FXDUSG-SUM-VIDEO")
    private ServiceResponse<FixedUsageSummaryVideoStatisticsResponseData> fxdusgSumVideo;


    /**
     * Null when the JSON lacked FXDUSG-CUR-VIDEO and setFxdusgCurVideo was never called.
     */
    public ServiceResponse<FixedUsageCurrentVideoStatisticsResponseData> getFxdusgCurVideo() {
        return fxdusgCurVideo;
    }

    /**
     * Likewise null without FXDUSG-SUM-VIDEO.
     */
    public ServiceResponse<FixedUsageSummaryVideoStatisticsResponseData> getFxdusgSumVideo() {
        return fxdusgSumVideo;
    }

    public void setFxdusgCurVideo(ServiceResponse<FixedUsageCurrentVideoStatisticsResponseData> fxdusgCurVideo) {
        this.fxdusgCurVideo = fxdusgCurVideo;
    }

    public void setFxdusgSumVideo(ServiceResponse<FixedUsageSummaryVideoStatisticsResponseData> fxdusgSumVideo) {
        this.fxdusgSumVideo = fxdusgSumVideo;
    }
}
