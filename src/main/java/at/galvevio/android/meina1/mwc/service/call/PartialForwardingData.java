/*
 * Holds three per-condition forwarding numbers (busy, no reply, not reachable), each defaulting to
 * the empty string. Equality goes through TelephonyUtils.isEqual. The emptiness and difference
 * checks go through StringUtils.isEmpty. Both derived checks are marked for Jackson to ignore, so
 * they never appear as JSON properties.
 */
package at.galvevio.android.meina1.mwc.service.call;

import app.util.TelephonyUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import strings.StringUtils;

public class PartialForwardingData implements Serializable {

	private String busyNumber = "";

	private String noReplyNumber = "";

	private String notReachableNumber = "";

	public PartialForwardingData() {
	}

	public PartialForwardingData(PartialForwardingData pfd) {
		// Copies the three strings; the copy stays independent because strings are immutable.
		this.busyNumber = pfd.busyNumber;
		this.noReplyNumber = pfd.noReplyNumber;
		this.notReachableNumber = pfd.notReachableNumber;
	}

	/**
	 * Compares two objects of PartialForwardingData
	 */
	public static boolean equals(final PartialForwardingData pd1, final PartialForwardingData pd2) {
		boolean result = false;

		if (pd1 == null && pd2 == null) {
			result = true;

		} else if (pd1 == null || pd2 == null) {
			result = false;

		} else {
			// All three numbers must match under TelephonyUtils.isEqual; the order of the checks
			// does not change the result.
			result = TelephonyUtils.isEqual(pd1.noReplyNumber, pd2.noReplyNumber)
					&& TelephonyUtils.isEqual(pd1.busyNumber, pd2.busyNumber)
					&& TelephonyUtils.isEqual(pd1.notReachableNumber, pd2.notReachableNumber);
		}
		return result;
	}

	public String getBusyNumber() {
		return busyNumber;
	}

	public String getNoReplyNumber() {
		return noReplyNumber;
	}

	public String getNotReachableNumber() {
		return notReachableNumber;
	}

	/**
	 * Checks if at least two of the set numbers differ from each other
	 */
	@JsonIgnore()
	public boolean isDifferentNumbers() {
		// Returns true when some pair of numbers is both non-empty and unequal. E.g. busy "1",
		// noReply "2" and notReachable "" give true, while busy and noReply both "1" with
		// notReachable empty give false. A single set number always gives false.
		return !StringUtils.isEmpty(noReplyNumber) && !StringUtils.isEmpty(busyNumber) && !TelephonyUtils.isEqual(noReplyNumber, busyNumber)
				|| !StringUtils.isEmpty(busyNumber) && !StringUtils.isEmpty(notReachableNumber) && !TelephonyUtils.isEqual(busyNumber, notReachableNumber)
				|| !StringUtils.isEmpty(noReplyNumber) && !StringUtils.isEmpty(notReachableNumber)
				&& !TelephonyUtils.isEqual(noReplyNumber, notReachableNumber);
	}

	/**
	 * Checks if all values are null or empty
	 */
	@JsonIgnore()
	public boolean isEmpty() {
		// Returns true only when none of the three conditions has a number, which holds for a
		// freshly constructed object.
		return StringUtils.isEmpty(busyNumber) && StringUtils.isEmpty(noReplyNumber) && StringUtils.isEmpty(notReachableNumber);
	}

	public void setBusyNumber(final String numberBusy) {
		this.busyNumber = numberBusy;
	}

	public void setNoReplyNumber(final String numberNoReply) {
		this.noReplyNumber = numberNoReply;
	}

	public void setNotReachableNumber(final String numberNotReachable) {
		this.notReachableNumber = numberNotReachable;
	}

}
