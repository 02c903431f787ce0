/*
 * Reports whether a new mobile box message is present; the primitive flag reads false when never
 * set.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO for the notification response.
 *
 */
public class MobilboxNotificationData extends ServiceData {
    private boolean newMbxMsg;

    public boolean isNewMbxMsg() {
        return newMbxMsg;
    }

    public void setNewMbxMsg(boolean newMbxMsg) {
        this.newMbxMsg = newMbxMsg;
    }
}
