/*
 * Serializable holder for the TV part of a fixed-line product view: associate name and legal-age
 * start date, video usage summary statistics, separate standard and HD video charge data, and the
 * products model. Fields are filled through setters and returned as the stored references.
 * Anything that has not been set reads as null.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryVideoStatisticsData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageVideoChargeData;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductsModel;

import org.joda.time.DateTime;

public class FixedProductTvModel extends ServiceModel {

    private DateTime associatedLegalAgeStartDate;

    private String associatedName;

    private FixedUsageSummaryVideoStatisticsData fixedUsageSummaryVideoStatisticsData;

    /**
     * HD charges have their own field beside videoChargeData, and both use the same type, so
     * swapping the two setters at a call site still compiles without any error.
     */
    private FixedUsageVideoChargeData hdVideoChargeData;

    private MyProductsModel products;

    private FixedUsageVideoChargeData videoChargeData;

    public FixedUsageSummaryVideoStatisticsData getFixedUsageSummaryVideoStatisticsData() {
        return fixedUsageSummaryVideoStatisticsData;
    }

    public FixedUsageVideoChargeData getHdVideoChargeData() {
        return hdVideoChargeData;
    }

    public MyProductsModel getProducts() {
        return products;
    }

    public FixedUsageVideoChargeData getVideoChargeData() {
        return videoChargeData;
    }

    /**
     * Copies the name and legal-age start date from the contract data, replacing earlier values; a
     * null argument throws NullPointerException.
     */
    public void setAssocDetails(final ContractAssocDetailData assocDetail) {
        associatedName = assocDetail.getAssociatedName();
        associatedLegalAgeStartDate = assocDetail.getAssociatedLegalAgeStartDate();
    }

    public void setFixedUsageSummaryVideoStatisticsData(
            FixedUsageSummaryVideoStatisticsData fixedUsageSummaryVideoStatisticsData) {
        this.fixedUsageSummaryVideoStatisticsData = fixedUsageSummaryVideoStatisticsData;
    }

    public void setHdVideoChargeData(FixedUsageVideoChargeData hdVideoChargeData) {
        this.hdVideoChargeData = hdVideoChargeData;
    }

    public void setProducts(MyProductsModel products) {
        this.products = products;
    }

    public void setVideoChargeData(FixedUsageVideoChargeData videoChargeData) {
        this.videoChargeData = videoChargeData;
    }
}
