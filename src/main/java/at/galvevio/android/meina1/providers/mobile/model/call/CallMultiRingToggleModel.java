/*
 * Adds one MultiringData payload, with get and set access, to the toggle model base.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.service.call.MultiringData;
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

public class CallMultiRingToggleModel extends ToggleModel {
    private MultiringData data;

    public MultiringData getData() {
        return data;
    }

    public void setData(MultiringData data) {
        this.data = data;
    }
}
