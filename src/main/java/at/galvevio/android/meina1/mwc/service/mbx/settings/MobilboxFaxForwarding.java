/*
 * Holds fax-forwarding settings: a target number, a main and an additional email address, and two
 * on/off flags. Getters and setters pass values through unchanged, with no check that an address
 * or number is present when forwarding is on.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxFaxForwarding extends ServiceData {
    private String  additionalEmailAddress;

    private String  emailAddress;

    
    /**
     * A Boolean wrapper, so it can be null. The fax flag below is a primitive and reads false when
     * never set, so the two flags behave differently when absent.
     */
    private Boolean emailForwardingEnabled;
    private boolean faxForwardingEnabled;

    private String  faxForwardingMsisdn;



    public String getAdditionalEmailAddress() {
        return additionalEmailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
    
    public Boolean getEmailForwardingEnabled() {
        return emailForwardingEnabled;
    }

    public String getFaxForwardingMsisdn() {
        return faxForwardingMsisdn;
    }
    
    public boolean isFaxForwardingEnabled() {
        return faxForwardingEnabled;
    }

    public void setAdditionalEmailAddress(String additionalEmailAddress) {
        this.additionalEmailAddress = additionalEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEmailForwardingEnabled(Boolean emailForwardingEnabled) {
        this.emailForwardingEnabled = emailForwardingEnabled;
    }

    public void setFaxForwardingEnabled(boolean faxForwardingEnabled) {
        this.faxForwardingEnabled = faxForwardingEnabled;
    }

    public void setFaxForwardingMsisdn(String faxForwardingMsisdn) {
        this.faxForwardingMsisdn = faxForwardingMsisdn;
    }
}
