package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Whether the ring-back tone (CALL-RBT) is switched on for the subscriber.
 */
public class CallRBTData extends ServiceData {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
