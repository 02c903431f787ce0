/*
 * Holds one CallRBTData payload as a service model, with plain get and set access.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.service.call.CallRBTData;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class CallRBTModel extends ServiceModel {
    private CallRBTData data;

    public CallRBTData getData() {
        return data;
    }

    public void setData(CallRBTData data) {
        this.data = data;
    }
}
