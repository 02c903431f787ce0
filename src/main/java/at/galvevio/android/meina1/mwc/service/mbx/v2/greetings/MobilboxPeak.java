/*
 * Service payload for a peak-time greeting: an enabled flag, the greeting's id, name and type, a
 * start and end time, and one flag for each weekday. Every field is a wrapper or a string with no
 * default value, so an object built by the constructor reports null for everything until the
 * setters fill it.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.greetings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class MobilboxPeak extends ServiceData {

	private Boolean enabled;

	private String  greetingId;

	private String  greetingName;

	private MobilboxGreetingType greetingType;

	/**
	 * Start and end times are stored as raw strings and are never parsed or checked here, so their
	 * format and order are whatever the sender supplied.
	 */
	private String  startTime;

	private String  endTime;

	/**
	 * The seven day flags are independent and no rule here ties them together, so any combination,
	 * including none or all, can be stored.
	 */
	private Boolean onMonday;

	private Boolean onTuesday;

	private Boolean onWednesday;

	private Boolean onThursday;

	private Boolean onFriday;

	private Boolean onSaturday;

	private Boolean onSunday;

	public MobilboxPeak() {
		super();
	}

	public Boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(Boolean value) {
		this.enabled = value;
	}

	public String getGreetingId() {
		return this.greetingId;
	}

	public void setGreetingId(String value) {
		this.greetingId = value;
	}

	public String getGreetingName() {
		return this.greetingName;
	}

	public void setGreetingName(String value) {
		this.greetingName = value;
	}

	public MobilboxGreetingType getGreetingType() {
		return this.greetingType;
	}

	public void setGreetingType(MobilboxGreetingType value) {
		this.greetingType = value;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setStartTime(String value) {
		this.startTime = value;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String value) {
		this.endTime = value;
	}

	/**
	 * Like the other is-style getters here, this returns a Boolean that may be null, and unboxing
	 * it in a condition throws a NullPointerException.
	 */
	public Boolean isOnMonday() {
		return this.onMonday;
	}

	public void setOnMonday(Boolean value) {
		this.onMonday = value;
	}

	public Boolean isOnTuesday() {
		return this.onTuesday;
	}

	public void setOnTuesday(Boolean value) {
		this.onTuesday = value;
	}

	public Boolean isOnWednesday() {
		return this.onWednesday;
	}

	public void setOnWednesday(Boolean value) {
		this.onWednesday = value;
	}

	public Boolean isOnThursday() {
		return this.onThursday;
	}

	public void setOnThursday(Boolean value) {
		this.onThursday = value;
	}

	public Boolean isOnFriday() {
		return this.onFriday;
	}

	public void setOnFriday(Boolean value) {
		this.onFriday = value;
	}

	public Boolean isOnSaturday() {
		return this.onSaturday;
	}

	public void setOnSaturday(Boolean value) {
		this.onSaturday = value;
	}

	public Boolean isOnSunday() {
		return this.onSunday;
	}

	public void setOnSunday(Boolean value) {
		this.onSunday = value;
	}
}
