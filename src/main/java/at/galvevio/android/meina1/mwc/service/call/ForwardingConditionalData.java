/*
 * Extends the base forwarding settings with a start and end date, end-state forwarding values
 * (seconds, partial numbers and a universal number) and a conditionalSet flag. Jackson reads and
 * writes both dates as strings. The Joda DateTime getters are marked ignored, so they add no JSON
 * properties. equalsConditional builds on ForwardingData.equals and adds only the two dates, so
 * the end-state fields and conditionalSet never affect the result.
 */
package at.galvevio.android.meina1.mwc.service.call;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Data class for conditional service
 */
public class ForwardingConditionalData extends ForwardingData {

	/**
	 * Both dates are read and written as strings in this pattern, in CET as the request writes them,
	 * not as epoch numbers.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy.MM.dd HH:mm:ss", timezone = "CET")
	@JsonProperty("startDate")
	private Date startDate;
	/**
	 * Uses the same string pattern and zone as startDate, so both dates round-trip alike.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy.MM.dd HH:mm:ss", timezone = "CET")
	@JsonProperty("endDate")
	private Date endDate;

	/**
	 * Has no default, unlike the inherited fwdSeconds, so it can stay null.
	 */
	private Integer endFwdSeconds;
	private PartialForwardingData endPartial;
	private String endUniversal;
	
	private Boolean conditionalSet;

	public ForwardingConditionalData() {
		super();
	}

	/**
	 * Copies the base fields, both dates and conditionalSet only, so endFwdSeconds, endPartial and
	 * endUniversal start null in the copy. The Date objects are shared rather than cloned, so
	 * mutating one also changes the other.
	 */
	public ForwardingConditionalData(ForwardingConditionalData fcd) {
		super(fcd);
		this.startDate = fcd.startDate;
		this.endDate = fcd.endDate;
		this.conditionalSet = fcd.conditionalSet;
	}

	/**
	 * Compares two conditionalData objects, also their sub-objects
	 * <p>
	 * Null date values are replaced by (new Date) on both objects.
	 */
	public static boolean equalsConditional(final ForwardingConditionalData cd1, final ForwardingConditionalData cd2) {
		boolean result = false;

		if (cd1 == null && cd2 == null) {
			result = true;

		} else if (cd1 == null || cd2 == null) {
			result = false;

		} else {
			// A single now is captured so that two null dates compare equal. A null date compared
			// against a set one differs, unless the set date is exactly that millisecond.
			Date now = new Date();
			Date stdate1 = (cd1.getStartDate() == null ? now : cd1.getStartDate());
			Date stdate2 = (cd2.getStartDate() == null ? now : cd2.getStartDate());

			Date endate1 = (cd1.getEndDate() == null ? now : cd1.getEndDate());
			Date endate2 = (cd2.getEndDate() == null ? now : cd2.getEndDate());

			result = ForwardingData.equals(cd1, cd2) && stdate1.compareTo(stdate2) == 0 && endate1.compareTo(endate2) == 0;
		}
		return result;
	}
	
	public Date getEndDate() {
		return endDate;
	}

	@JsonIgnore
	public DateTime getEndDateTime() {
		// The guard returns null because Joda reads a null instant as the current time.
		if (endDate == null) {
			return null;
		}
		return new DateTime(endDate);
	}
	
	public Integer getEndFwdSeconds() {
		return endFwdSeconds;
	}

	public PartialForwardingData getEndPartial() {
		// Creates an empty partial on first read, so this never returns null, but merely reading
		// it changes the object's state.
		if (endPartial == null) {
			endPartial = new PartialForwardingData();
		}
		return endPartial;
	}

	public String getEndUniversal() {
		return endUniversal;
	}

	public Date getStartDate() {
		return startDate;
	}

	@JsonIgnore
	public DateTime getStartDateTime() {
		if (startDate == null) {
			return null;
		}
		return new DateTime(startDate);
	}

	/**
	 * May return null until it is set; unboxing the result to boolean would then throw.
	 */
	public Boolean isConditionalSet() {
		return conditionalSet;
	}

	public void setConditionalSet(final Boolean conditionalSet) {
		this.conditionalSet = conditionalSet;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setEndFwdSeconds(Integer endFwdSeconds) {
		this.endFwdSeconds = endFwdSeconds;
	}

	public void setEndPartial(PartialForwardingData endPartial) {
		this.endPartial = endPartial;
	}

	public void setEndUniversal(String endUniversal) {
		this.endUniversal = endUniversal;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

}
