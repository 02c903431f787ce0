/*
 * Plain bean for a subscribed fixed-product option, holding its commitment, manage link, name,
 * offering id, recurring charge and sort weight. The fixed and mobile internet option classes
 * extend it: the fixed one adds a special type, and the mobile one adds nothing.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public class AbstractFixedProductOptionData {
    private FixedProductCommitmentData commitment;
    private String manageUrl;
    private String name;
    private String offeringId;
    /**
     * Null until set; the charge object is kept by reference, not copied.
     */
    private FixedProductChargeData recurringCharge;
    /**
     * Defaults to 0 when never set.
     */
    private int sortWeight;
    
    public FixedProductCommitmentData getCommitment() {
        return commitment;
    }
    
    public String getManageUrl() {
        return manageUrl;
    }
    
    public String getName() {
        return name;
    }
    
    public String getOfferingId() {
        return offeringId;
    }
    
    public FixedProductChargeData getRecurringCharge() {
        return recurringCharge;
    }
    
    public int getSortWeight() {
        return sortWeight;
    }
    
    /**
     * The reference is stored directly, so several options can end up holding the same commitment
     * object.
     */
    public void setCommitment(final FixedProductCommitmentData commitment) {
        this.commitment = commitment;
    }

    public void setManageUrl(final String manageUrl) {
        this.manageUrl = manageUrl;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOfferingId(final String offeringId) {
        this.offeringId = offeringId;
    }

    public void setRecurringCharge(final FixedProductChargeData recurringCharge) {
        this.recurringCharge = recurringCharge;
    }

    public void setSortWeight(final int sortWeight) {
        this.sortWeight = sortWeight;
    }
}
