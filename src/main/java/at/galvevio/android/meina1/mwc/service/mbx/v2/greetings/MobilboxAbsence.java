/*
 * Service payload for the absence greeting: an enabled flag, the greeting's id and name, and a
 * separate mailbox enabled flag.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxAbsence extends ServiceData {

	private Boolean enabled;

	private String  greetingId;

	private String  greetingName;

	private Boolean mboxEnabled;

	public MobilboxAbsence() {
		super();
	}

	public String getGreetingId() {
		return this.greetingId;
	}

	public void setGreetingId(String value) {
		this.greetingId = value;
	}

	/**
	 * The is-style getters return Boolean wrappers rather than primitives, so they may return
	 * null, and using the result directly in a condition would throw on null.
	 */
	public Boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(Boolean value) {
		this.enabled = value;
	}

	public String getGreetingName() {
		return this.greetingName;
	}

	public void setGreetingName(String value) {
		this.greetingName = value;
	}

	public Boolean isMboxEnabled() {
		return this.mboxEnabled;
	}

	public void setMboxEnabled(Boolean value) {
		this.mboxEnabled = value;
	}
}
