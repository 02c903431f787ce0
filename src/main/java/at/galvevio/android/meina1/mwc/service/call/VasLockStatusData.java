/*
 * Payload of four blocked flags pairing SMS or Voice with 0900 or 0930, carried by
 * VasLockStatusResponseData. These are the same four combinations SetVasLockStatusRequestData
 * sends as lock flags. Here they are primitive booleans, so each reads false when never set,
 * whereas the request side uses nullable Booleans.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class VasLockStatusData extends ServiceData {
    private boolean blockedSMS0900;

    private boolean blockedSMS0930;

    private boolean blockedVoice0900;

    private boolean blockedVoice0930;

    public boolean isBlockedSMS0900() {
        return blockedSMS0900;
    }

    public boolean isBlockedSMS0930() {
        return blockedSMS0930;
    }

    public boolean isBlockedVoice0900() {
        return blockedVoice0900;
    }

    public boolean isBlockedVoice0930() {
        return blockedVoice0930;
    }

    public void setBlockedSMS0900(boolean blockedSMS0900) {
        this.blockedSMS0900 = blockedSMS0900;
    }

    public void setBlockedSMS0930(boolean blockedSMS0930) {
        this.blockedSMS0930 = blockedSMS0930;
    }

    public void setBlockedVoice0900(boolean blockedVoice0900) {
        this.blockedVoice0900 = blockedVoice0900;
    }

    public void setBlockedVoice0930(boolean blockedVoice0930) {
        this.blockedVoice0930 = blockedVoice0930;
    }
}
