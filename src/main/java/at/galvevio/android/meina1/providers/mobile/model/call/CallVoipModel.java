/*
 * Holds one CallVoipData payload as a service model, with plain get and set access.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.service.call.CallVoipData;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class CallVoipModel extends ServiceModel {
    private CallVoipData data;

    public CallVoipData getData() {
        return data;
    }

    public void setData(CallVoipData data) {
        this.data = data;
    }
}
