/*
 * Holds the validation errors for a Baf nomination, with one list per input field. Jackson's
 * JsonProperty annotations map the JSON keys salutation, firstname, lastname, email and msisdn
 * onto those lists, and the getters and setters pass the list references through unchanged.
 */
package at.galvevio.android.meina1.mwc.service.baf;

import at.galvevio.android.meina1.mwc.core.ServiceData;
import at.galvevio.android.meina1.mwc.core.exception.ValidationError;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class BafNominateValidationErrors extends ServiceData {

	/**
	 * When Jackson parses JSON that lacks one of these keys, the matching field is left null
	 * rather than set to an empty list.
	 */
	@JsonProperty("salutation")
	private List<ValidationError> salutationErrors;

	@JsonProperty("firstname")
	private List<ValidationError> firstnameErrors;

	@JsonProperty("lastname")
	private List<ValidationError> lastnameErrors;

	@JsonProperty("email")
	private List<ValidationError> emailErrors;

	@JsonProperty("msisdn")
	private List<ValidationError> msisdnErrors;

	/**
	 * Returns the stored list itself, not a copy, so any change made through it shows up in this
	 * object.
	 */
	public List<ValidationError> getSalutationErrors() {
		return salutationErrors;
	}

	public void setSalutationErrors(List<ValidationError> salutationErrors) {
		this.salutationErrors = salutationErrors;
	}

	public List<ValidationError> getFirstnameErrors() {
		return firstnameErrors;
	}

	public void setFirstnameErrors(List<ValidationError> firstnameErrors) {
		this.firstnameErrors = firstnameErrors;
	}

	public List<ValidationError> getLastnameErrors() {
		return lastnameErrors;
	}

	public void setLastnameErrors(List<ValidationError> lastnameErrors) {
		this.lastnameErrors = lastnameErrors;
	}

	public List<ValidationError> getEmailErrors() {
		return emailErrors;
	}

	public void setEmailErrors(List<ValidationError> emailErrors) {
		this.emailErrors = emailErrors;
	}

	public List<ValidationError> getMsisdnErrors() {
		return msisdnErrors;
	}

	public void setMsisdnErrors(List<ValidationError> msisdnErrors) {
		this.msisdnErrors = msisdnErrors;
	}
}
