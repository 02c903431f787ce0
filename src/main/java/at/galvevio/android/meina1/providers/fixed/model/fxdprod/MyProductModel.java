/*
 * Plain holder that is filled and read through its setters and getters.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One component of the fixed product (internet, TV, voice) with the options booked on it.
 */
public class MyProductModel extends ServiceModel {
    private String name;
    private String offeringId;
    /**
     * Starts empty, so getOptions returns a non-null list unless setOptions is given null.
     */
    private List<MyOptionModel> options = new ArrayList<>(0);

    public String getName() {
        return name;
    }

    public String getOfferingId() {
        return offeringId;
    }

    /**
     * Returns the held list itself, so a caller's changes alter this model.
     */
    public List<MyOptionModel> getOptions() {
        return options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    /**
     * Stores the given list, not a copy.
     */
    public void setOptions(List<MyOptionModel> options) {
        this.options = options;
    }
}
