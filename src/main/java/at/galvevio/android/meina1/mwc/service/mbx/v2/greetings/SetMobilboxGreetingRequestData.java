/*
 * Request payload that sets a mailbox greeting, naming the greeting id, its language and the slot
 * it fills.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * With ignoreUnknown enabled, Jackson skips JSON properties that have no matching field here
 * instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class SetMobilboxGreetingRequestData extends ServiceData {
	private String greetingId;
	private String greetingLang;
	/**
	 * Enum-typed field; it can hold only the three MobilboxGreetingFor constants or null.
	 */
	private MobilboxGreetingFor type;
	
	public String getGreetingId() {
		return this.greetingId;
	}

	public void setGreetingId(String greetingId) {
		this.greetingId = greetingId;
	}

	public String getGreetingLang() {
		return this.greetingLang;
	}

	public void setGreetingLang(String greetingLang) {
		this.greetingLang = greetingLang;
	}

	public MobilboxGreetingFor getType() {
		return this.type;
	}

	public void setType(MobilboxGreetingFor type) {
		this.type = type;
	}

}
