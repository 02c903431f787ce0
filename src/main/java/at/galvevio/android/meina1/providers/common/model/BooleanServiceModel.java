/*
 * A ServiceModel carrying one boolean result. The package-visible flag is false until setTruthful
 * is called.
 */
package at.galvevio.android.meina1.providers.common.model;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class BooleanServiceModel extends ServiceModel {
    boolean truthful;

    public boolean isTruthful() {
        return truthful;
    }

    public void setTruthful(boolean truthful) {
        this.truthful = truthful;
    }
}
