/*
 * Holds one CallMCRData payload as a service model, with plain get and set access.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.service.call.CallMCRData;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class CallMCRModel extends ServiceModel {
    private CallMCRData data;

    public CallMCRData getData() {
        return data;
    }

    public void setData(CallMCRData data) {
        this.data = data;
    }
}
