/*
 * Payload with one blockedData flag, carried by VasDataStatusResponseData; as a primitive it reads
 * false when never set.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class VasDataStatusData extends ServiceData {
    private boolean blockedData;

    public boolean isBlockedData() {
        return blockedData;
    }

    public void setBlockedData(boolean blockedData) {
        this.blockedData = blockedData;
    }
}
