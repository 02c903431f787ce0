/*
 * Request payload that names the greeting to select by its numeric id.
 */
package at.galvevio.android.meina1.mwc.service.mbx;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class SetMobilboxGreetingRequestData extends ServiceData {
    private long greetingId;

    public long getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(long greetingId) {
        this.greetingId = greetingId;
    }
}
