/*
 * Jackson binding object for three ServiceResponse parts read from the JSON keys CALL-NATIONAL,
 * CALL-ROAM and CALL-LIMIT-NOTIFICATION, each with a plain getter and setter.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.call.CallLimitNotificationResponseData;
import at.galvevio.android.meina1.mwc.service.call.CallNationalResponseData;
import at.galvevio.android.meina1.mwc.service.call.CallRoamingResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CallLimitsData  {

    @JsonProperty("CALL-NATIONAL")
    private ServiceResponse<CallNationalResponseData> callNationalLimit;
    @JsonProperty("CALL-ROAM")
    private ServiceResponse<CallRoamingResponseData> callRoamingLimit;
    /**
     * The JSON key comes from the annotation, not from the Java name, so the field, getter and
     * setter can be renamed together without changing what binds. Renaming only some of them may
     * split the property.
     */
    @JsonProperty("CALL-LIMIT-NOTIFICATION")
    private ServiceResponse<CallLimitNotificationResponseData> callLimitiNotification;

    /**
     * Returns null when the JSON held no CALL-LIMIT-NOTIFICATION key, as nothing else assigns the
     * field.
     */
    public ServiceResponse<CallLimitNotificationResponseData> getCallLimitiNotification() {
        return callLimitiNotification;
    }

    public ServiceResponse<CallNationalResponseData> getCallNationalLimit() {
        return callNationalLimit;
    }


    public ServiceResponse<CallRoamingResponseData> getCallRoamingLimit() {
        return callRoamingLimit;
    }


    public void setCallLimitiNotification(ServiceResponse<CallLimitNotificationResponseData> callLimitiNotification) {
        this.callLimitiNotification = callLimitiNotification;
    }

    public void setCallNationalLimit(ServiceResponse<CallNationalResponseData> callNationalLimit) {
        this.callNationalLimit = callNationalLimit;
    }

    public void setCallRoamingLimit(ServiceResponse<CallRoamingResponseData> callRoamingLimit) {
        this.callRoamingLimit = callRoamingLimit;
    }
}
