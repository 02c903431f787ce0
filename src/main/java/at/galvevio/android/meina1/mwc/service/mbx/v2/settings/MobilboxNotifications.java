/*
 * Mutable holder for notification and forwarding settings: SMS alerts on new messages and missed
 * calls, an SMS target flag, voice forwarding to a number, e-mail forwarding to a main and an
 * additional address, and MMS forwarding. Getters and setters read and overwrite single fields
 * with no validation or cross-checks. Some flags are primitive and default to false, while others
 * are boxed and default to null, so callers must treat the two kinds differently.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Class holding data for the Mobibox v2 Notifications
 */
public class MobilboxNotifications extends ServiceData {
	/**
	 * Like smsOnMissedCall and voiceForwardingEnabled, this primitive flag reads false until set.
	 */
	private boolean smsOnNewMessage;
	/**
	 * Like emailForwardingEnabled and mmsForwarding, this boxed flag stays null until set, so
	 * callers unboxing it must check for null first.
	 */
	private Boolean smsToXtraCard;
	private boolean smsOnMissedCall;
	private boolean voiceForwardingEnabled;
	/**
	 * Stored as given with no format check, independent of voiceForwardingEnabled.
	 */
	private String voiceForwardingMsisdn;
	private Boolean emailForwardingEnabled;
	private String emailAddress;
	private String additionalEmailAddress;
	private Boolean mmsForwarding;

	public boolean isSmsOnNewMessage() {
		return smsOnNewMessage;
	}

	public void setSmsOnNewMessage(boolean smsOnNewMessage) {
		this.smsOnNewMessage = smsOnNewMessage;
	}

	/**
	 * Returns the boxed value, which is null when never set.
	 */
	public Boolean getSmsToXtraCard() {
		return smsToXtraCard;
	}

	public void setSmsToXtraCard(Boolean smsToXtraCard) {
		this.smsToXtraCard = smsToXtraCard;
	}

	public boolean isSmsOnMissedCall() {
		return smsOnMissedCall;
	}

	public void setSmsOnMissedCall(boolean smsOnMissedCall) {
		this.smsOnMissedCall = smsOnMissedCall;
	}

	public boolean isVoiceForwardingEnabled() {
		return voiceForwardingEnabled;
	}

	public void setVoiceForwardingEnabled(boolean voiceForwardingEnabled) {
		this.voiceForwardingEnabled = voiceForwardingEnabled;
	}

	public String getVoiceForwardingMsisdn() {
		return voiceForwardingMsisdn;
	}

	public void setVoiceForwardingMsisdn(String voiceForwardingMsisdn) {
		this.voiceForwardingMsisdn = voiceForwardingMsisdn;
	}

	public Boolean getEmailForwardingEnabled() {
		return emailForwardingEnabled;
	}

	public void setEmailForwardingEnabled(Boolean emailForwardingEnabled) {
		this.emailForwardingEnabled = emailForwardingEnabled;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getAdditionalEmailAddress() {
		return additionalEmailAddress;
	}

	public void setAdditionalEmailAddress(String additionalEmailAddress) {
		this.additionalEmailAddress = additionalEmailAddress;
	}

	public Boolean getMmsForwarding() {
		return mmsForwarding;
	}

	public void setMmsForwarding(Boolean mmsForwarding) {
		this.mmsForwarding = mmsForwarding;
	}
}
