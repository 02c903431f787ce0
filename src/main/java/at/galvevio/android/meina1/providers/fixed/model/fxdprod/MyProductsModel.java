/*
 * Holds a fixed products summary: name, offering id, commitment end, recurring charge and the list
 * of MyProductModel entries, built up with addProduct or set as a whole.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class MyProductsModel extends ServiceModel {
    private String commitmentEnd;
    private String name;
    private String offeringId;
    private MyIndexedChargeModel recurringCharge;
    /**
     * Begins as an empty list with zero initial capacity, so getProducts is non-null on a fresh
     * object.
     */
    private List<MyProductModel> products = new ArrayList(0);

    /**
     * Appends to whichever list is currently held, so after setProducts the caller's own list is
     * changed; that list must be non-null and modifiable.
     */
    public void addProduct(MyProductModel model) {
        this.products.add(model);
    }

    public String getCommitmentEnd() {
        return this.commitmentEnd;
    }

    public String getName() {
        return this.name;
    }

    public String getOfferingId() {
        return this.offeringId;
    }

    public List<MyProductModel> getProducts() {
        return this.products;
    }

    public MyIndexedChargeModel getRecurringCharge() {
        return this.recurringCharge;
    }

    public void setCommitmentEnd(String commitmentEnd) {
        this.commitmentEnd = commitmentEnd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public void setProducts(List<MyProductModel> products) {
        this.products = products;
    }

    public void setRecurringCharge(MyIndexedChargeModel recurringCharge) {
        this.recurringCharge = recurringCharge;
    }
}
