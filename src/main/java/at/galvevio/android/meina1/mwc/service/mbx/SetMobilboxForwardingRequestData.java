/*
 * Request payload that carries the wanted forwarding state; the primitive flag defaults to false.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO for a ForwardingRequest.
 *
 */
public class SetMobilboxForwardingRequestData extends ServiceData {
    private boolean forwarding;

    public boolean isForwarding() {
        return forwarding;
    }

    public void setForwarding(boolean forwarding) {
        this.forwarding = forwarding;
    }
}
