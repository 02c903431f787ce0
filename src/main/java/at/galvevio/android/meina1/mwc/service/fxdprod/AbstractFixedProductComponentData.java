/*
 * Plain base holder for a fixed-product component: commitment, name, offering id, offering type
 * and sort weight. It carries no Jackson annotations, so its JSON shape follows the mapper's
 * defaults; both internet component classes extend it.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod;

public abstract class AbstractFixedProductComponentData {
    private FixedProductCommitmentData commitment;
    private String name;
    private String offeringId;
    private String offeringType;
    /**
     * Stays 0 until setSortWeight is called.
     */
    private int sortWeight;
    
    public FixedProductCommitmentData getCommitment() {
        return commitment;
    }
    
    public String getName() {
        return name;
    }
    
    public String getOfferingId() {
        return offeringId;
    }
    
    public String getOfferingType() {
        return offeringType;
    }
    
    public int getSortWeight() {
        return sortWeight;
    }
    
    public void setCommitment(FixedProductCommitmentData commitment) {
        this.commitment = commitment;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }
    
    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }
}
