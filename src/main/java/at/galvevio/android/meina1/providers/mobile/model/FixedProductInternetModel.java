/*
 * Serializable holder for the internet part of a fixed-line product view: the contract associate's
 * name and legal-age start date, available options, current online usage with its unit, and the
 * list of active products. Values arrive through setters and are read back unchanged. No field is
 * validated or defaulted, so anything not set reads as null.
 */
package at.galvevio.android.meina1.providers.mobile.model;

import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData;
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDataUnit;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.FixedAvailableOptionModel;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyProductModel;

import java.util.List;

import org.joda.time.DateTime;

public class FixedProductInternetModel extends ServiceModel {

    private DateTime associatedLegalAgeStartDate;

    private String associatedName;

    private FixedAvailableOptionModel availableOptions;

    /**
     * Boxed Double, so null means no usage value was set, which is distinct from zero; the number
     * only has meaning together with currentFixedOnlineUsageUnit.
     */
    private Double currentFixedOnlineUsage;

    private FixedUsageDataUnit currentFixedOnlineUsageUnit;

    private FixedProductModel fixedProductModel;
    private List<MyProductModel> activeProducts;

    public DateTime getAssociatedLegalAgeStartDate() {
        return associatedLegalAgeStartDate;
    }

    public String getAssociatedName() {
        return associatedName;
    }

    public FixedAvailableOptionModel getAvailableOptions() {
        return availableOptions;
    }

    public Double getCurrentFixedOnlineUsage() {
        return currentFixedOnlineUsage;
    }

    public FixedUsageDataUnit getCurrentFixedOnlineUsageUnit() {
        return currentFixedOnlineUsageUnit;
    }

    /**
     * Returns the same list reference that setProducts stored, not a copy, so changes made through
     * either side are visible to the other.
     */
    public List<MyProductModel> getProducts() {
        return activeProducts;
    }

    /**
     * Copies only the name and legal-age start date out of the contract data, overwriting both; a
     * null argument throws NullPointerException.
     */
    public void setAssocDetails(final ContractAssocDetailData assocDetail) {
        associatedName = assocDetail.getAssociatedName();
        associatedLegalAgeStartDate = assocDetail.getAssociatedLegalAgeStartDate();
    }

    public void setAvailableOptions(final FixedAvailableOptionModel availableOptions) {
        this.availableOptions = availableOptions;
    }

    public void setCurrentFixedOnlineUsage(final Double currentFixedOnlineUsage) {
        this.currentFixedOnlineUsage = currentFixedOnlineUsage;
    }

    public void setCurrentFixedOnlineUsageUnit(
            final FixedUsageDataUnit currentFixedOnlineUsageUnit) {
        this.currentFixedOnlineUsageUnit = currentFixedOnlineUsageUnit;
    }

    public void setProducts(final List<MyProductModel> activeProducts) {
        this.activeProducts = activeProducts;
    }

}
