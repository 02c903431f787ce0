/*
 * Holds the forwarding state of a mobile box, as two flags saying whether forwarding can be
 * switched on and whether it is on.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO for a ForwardingResult response.
 *
 */
public class MobilboxForwardingData extends ServiceData {
    /**
     * Both are primitives and read false by default.
     */
    private boolean engageable;
    private boolean forwarding;

    public boolean isEngageable() {
        return engageable;
    }

    public boolean isForwarding() {
        return forwarding;
    }

    public void setEngageable(boolean engageable) {
        this.engageable = engageable;
    }

    public void setForwarding(boolean forwarding) {
        this.forwarding = forwarding;
    }
}
