/*
 * Payload with two flags, active and engageable, carried by WaitingResponseData. Both are
 * primitives and read false unless set.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class WaitingData extends ServiceData {
    private boolean active;

    private boolean engageable;

    public boolean isActive() {
        return active;
    }

    public boolean isEngageable() {
        return engageable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEngageable(boolean engageable) {
        this.engageable = engageable;
    }
}
