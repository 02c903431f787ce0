/*
 * Request body carrying only a push status, set through the setter and written by Jackson under
 * the key status as REGISTERED or DISABLED.
 */
package at.galvevio.android.meina1.mwc.service.msgc;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PushStatusRequestData extends ServiceData {

    public enum StatusType {
        REGISTERED,
        DISABLED
    }

    @JsonProperty("status")
    private StatusType status;

    public void setStatus(StatusType status) {
        this.status = status;
    }

}
