/*
 * Service model that bundles a list of FreeUnitModel entries with a billing-cycle string and an
 * update-time string, all as plain mutable properties.
 */
package at.galvevio.android.meina1.providers.common.model.freeunit;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class FreeUnitsModel extends ServiceModel {

    private String billingCycle;
    private List<FreeUnitModel> freeUnits;
    private String updatedAt;

    public FreeUnitsModel() {
        // Starts with an empty list, so getFreeUnits is non-null on a new model. setFreeUnits can
        // still replace it with null, and the getter returns the stored list itself rather than a
        // copy.
        this.freeUnits = new ArrayList<FreeUnitModel>();
    }

    public String getBillingCycle() {
        return this.billingCycle;
    }

    public List<FreeUnitModel> getFreeUnits() {
        return this.freeUnits;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setFreeUnits(List<FreeUnitModel> freeUnits) {
        this.freeUnits = freeUnits;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
