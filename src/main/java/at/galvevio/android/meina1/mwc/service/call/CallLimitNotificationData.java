/*
 * A mutable service answer that holds one on/off flag for the cost-limit notification.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * State of the cost-limit notification (CALL-LIMIT-NOTIFICATION).
 */
public class CallLimitNotificationData extends ServiceData {
    /**
     * False until it is set, since it is a primitive boolean.
     */
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
