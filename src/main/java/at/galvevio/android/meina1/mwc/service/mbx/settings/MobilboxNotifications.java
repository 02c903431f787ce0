/*
 * Holds notification settings: email forwarding to a main and an additional address, voice
 * forwarding to a number, MMS forwarding, and SMS alerts for missed calls and new messages, plus
 * smsToXtraCard. It is used inside both MobilboxSettingsData and SetMobilboxSettingsRequestData.
 * Each accessor passes one field through unchanged, and nothing ties a flag to its target address
 * or number.
 */
package at.galvevio.android.meina1.mwc.service.mbx.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxNotifications extends ServiceData {
    private String  additionalEmailAddress;

    private String  emailAddress;

    /**
     * emailForwardingEnabled, mmsForwarding and smsToXtraCard are Boolean wrappers and may be
     * null. Their getters use the get prefix rather than is.
     */
    private Boolean emailForwardingEnabled;

    
    private Boolean mmsForwarding;

    
    /**
     * smsOnMissedCall, smsOnNewMessage and voiceForwardingEnabled are primitives. Each is false
     * until set and can never be null.
     */
    private boolean smsOnMissedCall;
    private boolean smsOnNewMessage;
    private Boolean smsToXtraCard;
    private boolean voiceForwardingEnabled;

    /**
     * Stored as given. Nothing here checks it against voiceForwardingEnabled or validates its
     * format.
     */
    private String  voiceForwardingMsisdn;

    public String getAdditionalEmailAddress() {
        return additionalEmailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Boolean getEmailForwardingEnabled() {
        return emailForwardingEnabled;
    }
    
    public Boolean getMmsForwarding() {
        return mmsForwarding;
    }
    
    public Boolean getSmsToXtraCard() {
        return smsToXtraCard;
    }

    public String getVoiceForwardingMsisdn() {
        return voiceForwardingMsisdn;
    }

    public boolean isSmsOnMissedCall() {
        return smsOnMissedCall;
    }

    public boolean isSmsOnNewMessage() {
        return smsOnNewMessage;
    }

    public boolean isVoiceForwardingEnabled() {
        return voiceForwardingEnabled;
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
    
    public void setMmsForwarding(Boolean mmsForwarding) {
        this.mmsForwarding = mmsForwarding;
    }

    public void setSmsOnMissedCall(boolean smsOnMissedCall) {
        this.smsOnMissedCall = smsOnMissedCall;
    }

    public void setSmsOnNewMessage(boolean smsOnNewMessage) {
        this.smsOnNewMessage = smsOnNewMessage;
    }
    
    public void setSmsToXtraCard(Boolean smsToXtraCard) {
        this.smsToXtraCard = smsToXtraCard;
    }
    
    public void setVoiceForwardingEnabled(boolean voiceForwardingEnabled) {
        this.voiceForwardingEnabled = voiceForwardingEnabled;
    }
    
    public void setVoiceForwardingMsisdn(String voiceForwardingMsisdn) {
        this.voiceForwardingMsisdn = voiceForwardingMsisdn;
    }
}
