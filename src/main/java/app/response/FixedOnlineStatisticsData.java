/*
 * Jackson binding object for three ServiceResponse parts under FXDUSG-CUR-DATA, FXDUSG-SUM-DATA
 * and FXDPROD-MYP. Each field is private with a getter and setter, and stays null when its key is
 * absent.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductResponseData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentOnlineStatisticsResponseData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryOnlineStatisticsResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FixedOnlineStatisticsData  {
    /**
     * FXDUSG-CUR-DATA and FXDUSG-SUM-DATA are bound the same way in FixedUsageData, so the same
     * JSON can be read into either class.
     */
    @JsonProperty("FXDUSG-CUR-DATA")
    private ServiceResponse<FixedUsageCurrentOnlineStatisticsResponseData> fxdusgCurData;
    @JsonProperty("FXDUSG-SUM-DATA")
    private ServiceResponse<FixedUsageSummaryOnlineStatisticsResponseData> fxdusgSumData;
    /**
     * FXDPROD-MYP maps to FixedProductMyProductResponseData here, and also in
     * FixedProductsAndUsageData and FixedProductsData.
     */
    @JsonProperty("FXDPROD-MYP")
    private ServiceResponse<FixedProductMyProductResponseData> myProducts;

    public ServiceResponse<FixedUsageCurrentOnlineStatisticsResponseData> getFxdusgCurData() {
        return fxdusgCurData;
    }

    public ServiceResponse<FixedUsageSummaryOnlineStatisticsResponseData> getFxdusgSumData() {
        return fxdusgSumData;
    }

    public ServiceResponse<FixedProductMyProductResponseData> getMyProducts() {
        return myProducts;
    }

    public void setFxdusgCurData(ServiceResponse<FixedUsageCurrentOnlineStatisticsResponseData> fxdusgCurData) {
        this.fxdusgCurData = fxdusgCurData;
    }

    public void setFxdusgSumData(ServiceResponse<FixedUsageSummaryOnlineStatisticsResponseData> fxdusgSumData) {
        this.fxdusgSumData = fxdusgSumData;
    }

    public void setMyProducts(ServiceResponse<FixedProductMyProductResponseData> myProducts) {
        this.myProducts = myProducts;
    }
}
