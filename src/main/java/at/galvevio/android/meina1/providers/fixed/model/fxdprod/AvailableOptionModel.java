/*
 * Holds the data of one available option as a plain mutable bean extending ServiceModel: name,
 * offering id, charges, facts, promotion text, commitment end, and detail and shop links.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class AvailableOptionModel extends ServiceModel {
    /**
     * Kept as a raw String; no date parsing happens in this class.
     */
    private String commitmentEnd;
    String detailURL;
    /**
     * Unlike charges, facts has no default, so getFacts returns null until setFacts is called.
     */
    List<String> facts;
    private String name;
    String offeringId;
    String promotionText;
    String shopURL;
    /**
     * Starts as an empty list so getCharges is non-null on a fresh object; setCharges replaces the
     * list outright and may store null.
     */
    List<MyIndexedChargeModel> charges = new ArrayList();
    public List<MyIndexedChargeModel> getCharges() {
        return this.charges;
    }

    public String getCommitmentEnd() {
        return this.commitmentEnd;
    }

    public String getDetailURL() {
        return this.detailURL;
    }

    public List<String> getFacts() {
        return this.facts;
    }

    public String getName() {
        return this.name;
    }

    public String getOfferingId() {
        return this.offeringId;
    }

    public String getPromotionText() {
        return this.promotionText;
    }

    public String getShopURL() {
        return this.shopURL;
    }

    public void setCharges(List<MyIndexedChargeModel> charges) {
        this.charges = charges;
    }

    public void setCommitmentEnd(String commitmentEnd) {
        this.commitmentEnd = commitmentEnd;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public void setFacts(List<String> facts) {
        this.facts = facts;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public void setPromotionText(String promotionText) {
        this.promotionText = promotionText;
    }

    public void setShopURL(String shopURL) {
        this.shopURL = shopURL;
    }
}
