/*
 * Carries a request to assign a greeting, by its id and language, to one of the
 * MobilboxGreetingFor targets. Each field is set and read directly, and any of them may be null.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Tells Jackson to skip JSON properties that have no matching field here, rather than fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetMobilboxGreetingRequestData extends ServiceData {

    private String            greetingId;

    private String            greetingLang;

    private MobilboxGreetingFor type;

    public String getGreetingId() {
        return greetingId;
    }

    public String getGreetingLang() {
        return greetingLang;
    }

    public MobilboxGreetingFor getType() {
        return type;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public void setGreetingLang(String greetingLang) {
        this.greetingLang = greetingLang;
    }

    public void setType(MobilboxGreetingFor type) {
        this.type = type;
    }

}
