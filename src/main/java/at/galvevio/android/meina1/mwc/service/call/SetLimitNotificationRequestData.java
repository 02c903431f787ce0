package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Request body of CALL-SET-LIMIT-NOTIFICATION: turns the limit notification on or off.
 */
public class SetLimitNotificationRequestData extends ServiceData {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
