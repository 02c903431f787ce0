/*
 * Describes an option on a fixed product as a mutable ServiceModel bean: name, commitment end,
 * manage link, recurring charge and a FixedProductInternetFixedSpecialType value.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductInternetFixedSpecialType;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class MyOptionModel extends ServiceModel {
    /**
     * Commitment end is held as an unparsed String; every field here starts as null and is filled
     * only through its setter.
     */
    private String commitmentEnd;
    private String manageUrl;
    private String name;
    /**
     * The recurring charge carries its own promotion data, so callers can ask it isPromotionActive
     * rather than checking the dates themselves.
     */
    private MyIndexedChargeModel recurringCharge;
    private FixedProductInternetFixedSpecialType specialType;

    public String getCommitmentEnd() {
        return this.commitmentEnd;
    }

    public String getManageUrl() {
        return this.manageUrl;
    }

    public String getName() {
        return this.name;
    }

    public MyIndexedChargeModel getRecurringCharge() {
        return this.recurringCharge;
    }

    public FixedProductInternetFixedSpecialType getSpecialType() {
        return this.specialType;
    }

    public void setCommitmentEnd(String commitmentEnd) {
        this.commitmentEnd = commitmentEnd;
    }

    public void setManageUrl(String manageUrl) {
        this.manageUrl = manageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecurringCharge(MyIndexedChargeModel recurringCharge) {
        this.recurringCharge = recurringCharge;
    }

    public void setSpecialType(FixedProductInternetFixedSpecialType specialType) {
        this.specialType = specialType;
    }
}
