/*
 * Jackson binding object for a response carrying three ServiceResponse parts under the JSON keys
 * CALLHLR-FWD, MBX-SETTINGS and MBX-GRE. Any key missing from the JSON leaves its field null.
 */
package app.response;

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse;
import at.galvevio.android.meina1.mwc.service.call.ForwardingResponseData;
import at.galvevio.android.meina1.mwc.service.mbx.greetings.MobilboxGreetingsResponseData;
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxSettingsResponseData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CallForwardingAndMailboxData  {
    /**
     * Has a getter but no setter, so Jackson fills it through this annotated private field.
     */
    @JsonProperty("CALLHLR-FWD")
    private ServiceResponse<ForwardingResponseData> callFwd;
    @JsonProperty("MBX-SETTINGS")
    private ServiceResponse<MobilboxSettingsResponseData> mobilboxSettings;

    public ServiceResponse<ForwardingResponseData> getCallFwd() {
        return callFwd;
    }

    public ServiceResponse<MobilboxGreetingsResponseData> getMobilboxGreetings() {
        return mobilboxGreetings;
    }

    public ServiceResponse<MobilboxSettingsResponseData> getMobilboxSettings() {
        return mobilboxSettings;
    }

    /**
     * Binds to MBX-GRE through its annotation, wherever the field is declared in the class.
     */
    @JsonProperty("MBX-GRE")
    private ServiceResponse<MobilboxGreetingsResponseData> mobilboxGreetings;

    public void setMobilboxGreetings(ServiceResponse<MobilboxGreetingsResponseData> mobilboxGreetings) {
        this.mobilboxGreetings = mobilboxGreetings;
    }


    public void setMobilboxSettings(ServiceResponse<MobilboxSettingsResponseData> mobilboxSettings) {
        this.mobilboxSettings = mobilboxSettings;
    }
}
