/*
 * Mutable holder for fax forwarding settings: a fax switch with a target number, and an e-mail
 * switch with a main and an additional address. Setters store values unchecked. An enabled flag is
 * not tied to its target, so it may sit beside a null number or address.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Class holding data for the Mobibox v2 Fax forwarding
 */
public class MobilboxFaxForwarding extends ServiceData {
	/**
	 * Primitive, so it reads false when never set.
	 */
	private boolean faxForwardingEnabled;
	private String faxForwardingMsisdn;
	/**
	 * Boxed Boolean, unlike the fax flag, so null (never set) stays distinct from false, and
	 * getEmailForwardingEnabled may return null.
	 */
	private Boolean emailForwardingEnabled;
	private String emailAddress;
	private String additionalEmailAddress;

	public boolean isFaxForwardingEnabled() {
		return faxForwardingEnabled;
	}

	public void setFaxForwardingEnabled(boolean faxForwardingEnabled) {
		this.faxForwardingEnabled = faxForwardingEnabled;
	}

	public String getFaxForwardingMsisdn() {
		return faxForwardingMsisdn;
	}

	public void setFaxForwardingMsisdn(String faxForwardingMsisdn) {
		this.faxForwardingMsisdn = faxForwardingMsisdn;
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
}
