/*
 * Jackson binding object for four ServiceResponse parts: FXDUSG-CUR-VIDEO and FXDUSG-SUM-VIDEO,
 * plus FXDPROD-MYP and FXDPROD-AVL. Each field is private with a getter and setter, and a key
 * absent from the JSON leaves its field null.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAvailableProductResponseData;
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductResponseData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentVideoStatisticsResponseData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryVideoStatisticsResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FixedProductsAndUsageData  {

    /**
     * The two video keys are bound the same way in FixedVideoUsageData, which holds only these
     * two.
     */
    @JsonProperty("FXDUSG-CUR-VIDEO")
    private ServiceResponse<FixedUsageCurrentVideoStatisticsResponseData> fxdusgCurVideo;
    @JsonProperty("FXDUSG-SUM-VIDEO")
    private ServiceResponse<FixedUsageSummaryVideoStatisticsResponseData> fxdusgSumVideo;
    /**
     * FXDPROD-MYP binds the same type as in FixedOnlineStatisticsData and FixedProductsData.
     */
    @JsonProperty("FXDPROD-MYP")
    private ServiceResponse<FixedProductMyProductResponseData> myProducts;
    /**
     * FXDPROD-AVL appears only in this class; a FixedProductAvailableProductResponseData is read
     * from it.
     */
    @JsonProperty("FXDPROD-AVL")
    private ServiceResponse<FixedProductAvailableProductResponseData> availableProducts;

    /**
     * Null unless the JSON carried FXDPROD-AVL or setAvailableProducts was called.
     */
    public ServiceResponse<FixedProductAvailableProductResponseData> getAvailableProducts() {
        return availableProducts;
    }

    public ServiceResponse<FixedUsageCurrentVideoStatisticsResponseData> getFxdusgCurVideo() {
        return fxdusgCurVideo;
    }

    public ServiceResponse<FixedUsageSummaryVideoStatisticsResponseData> getFxdusgSumVideo() {
        return fxdusgSumVideo;
    }

    public ServiceResponse<FixedProductMyProductResponseData> getMyProducts() {
        return myProducts;
    }

    public void setAvailableProducts(ServiceResponse<FixedProductAvailableProductResponseData> availableProducts) {
        this.availableProducts = availableProducts;
    }

    public void setFxdusgCurVideo(ServiceResponse<FixedUsageCurrentVideoStatisticsResponseData> fxdusgCurVideo) {
        this.fxdusgCurVideo = fxdusgCurVideo;
    }

    public void setFxdusgSumVideo(ServiceResponse<FixedUsageSummaryVideoStatisticsResponseData> fxdusgSumVideo) {
        this.fxdusgSumVideo = fxdusgSumVideo;
    }

    public void setMyProducts(ServiceResponse<FixedProductMyProductResponseData> myProducts) {
        this.myProducts = myProducts;
    }
}
