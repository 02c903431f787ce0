/*
 * Jackson target for the CALL-VAS-DATA and CALL-VAS-LOCK entries, each a ServiceResponse with its
 * own status payload type; an absent key leaves its field null.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.call.VasDataStatusResponseData;
import at.galvevio.android.meina1.mwc.service.call.VasLockStatusResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VasServiceResponses {
    @JsonProperty("CALL-VAS-DATA")
    private ServiceResponse<VasDataStatusResponseData> callVasData;

    @JsonProperty("CALL-VAS-LOCK")
    private ServiceResponse<VasLockStatusResponseData> callVasLock;

    /**
     * The accessor names match the field names, so Jackson ties them to the annotated keys rather
     * than to the names callVasData and callVasLock.
     */
    public ServiceResponse<VasDataStatusResponseData> getCallVasData() {
        return callVasData;
    }

    public ServiceResponse<VasLockStatusResponseData> getCallVasLock() {
        return callVasLock;
    }

    public void setCallVasData(ServiceResponse<VasDataStatusResponseData> callVasData) {
        this.callVasData = callVasData;
    }

    public void setCallVasLock(ServiceResponse<VasLockStatusResponseData> callVasLock) {
        this.callVasLock = callVasLock;
    }
}
