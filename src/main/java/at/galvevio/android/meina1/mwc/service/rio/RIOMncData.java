/*
 * Holds one mnc string as ServiceData; it sits in a RIOProviderData's list and starts null.
 */
package at.galvevio.android.meina1.mwc.service.rio;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class RIOMncData extends ServiceData {
    private String mnc;

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }
}
