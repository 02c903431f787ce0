/*
 * Request payload for the new-message flag, boxed so it can be left null.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * POJO for the NotificationRequest.
 *
 */
public class SetMobilboxNotificationRequestData extends ServiceData {
    private Boolean newMbxMsg;

    public Boolean getNewMbxMsg() {
        return newMbxMsg;
    }

    public void setNewMbxMsg(Boolean newMbxMsg) {
        this.newMbxMsg = newMbxMsg;
    }
}
