/*
 * Service model carrying one ToggleModel for the data setting; the toggle stays null until setData
 * is called.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

public class ValueAddedServiceDataModel extends ServiceModel {

    private ToggleModel data;

    public ToggleModel getData() {
        return data;
    }

    public void setData(ToggleModel data) {
        this.data = data;
    }

}
