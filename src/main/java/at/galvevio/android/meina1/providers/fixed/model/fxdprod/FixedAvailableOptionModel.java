/*
 * Wraps the list of available options in a ServiceModel; the list starts empty and
 * setAvailableOptions replaces it by reference, so callers share the list they pass.
 */
package at.galvevio.android.meina1.providers.fixed.model.fxdprod;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class FixedAvailableOptionModel extends ServiceModel {
    private List<AvailableOptionModel> availableOptions = new ArrayList();

    public List<AvailableOptionModel> getAvailableOptions() {
        return this.availableOptions;
    }

    public void setAvailableOptions(List<AvailableOptionModel> availableOptions) {
        this.availableOptions = availableOptions;
    }
}
