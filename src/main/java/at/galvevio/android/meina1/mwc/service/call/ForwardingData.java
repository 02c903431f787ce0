/*
 * Holds one line's call-forwarding settings: an active flag, an unconditional (universal) target,
 * per-condition targets in a PartialForwardingData, a seconds value and mailbox details. The copy
 * constructor takes every field and clones the partial, so edits to the copy's partial stay
 * separate. The static equals and isValid read the partial field directly and never create it.
 * getPartial and the setPartial helpers create an empty partial on demand.
 */
package at.galvevio.android.meina1.mwc.service.call;

import app.util.TelephonyUtils;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Data class for normal call forward service
 */
public class ForwardingData extends ServiceData {

	private Boolean active;
	/**
	 * Both flags start as FALSE, and their setters take a primitive boolean, so the unboxing in
	 * hasMultiRing and hasTimerLock never meets null.
	 */
	private Boolean hasMultiRing = Boolean.FALSE;
	private Boolean hasTimerLock = Boolean.FALSE;
	private String mbxNumber;
	/**
	 * is mailbox available?
	 */
	private Boolean mbx;
	
	private boolean allowInternationalCallNumber;
	private boolean engageable;
	
	private String number;
	private Boolean universal;
	/**
	 * universalNumber starts empty and fwdSeconds at 0, while active, mbx, universal and partial
	 * start null.
	 */
	private String universalNumber = "";
	private PartialForwardingData partial;
	private Integer fwdSeconds = 0;

	public ForwardingData() {
	}

	public ForwardingData(final ForwardingData fd) {
		this.allowInternationalCallNumber = fd.allowInternationalCallNumber;
		this.engageable = fd.engageable;
		this.number = fd.number;
		this.mbx = fd.mbx;
		this.mbxNumber = fd.mbxNumber;
		// Deep-copies only the partial; the strings and Booleans are immutable, so sharing them
		// does not tie the two objects together.
		this.partial = fd.partial == null ? null : new PartialForwardingData(fd.partial);
		this.universal = fd.universal;
		this.universalNumber = fd.universalNumber;
		this.fwdSeconds = fd.fwdSeconds;
		this.active = fd.active;
		this.hasTimerLock = fd.hasTimerLock;
		this.hasMultiRing = fd.hasMultiRing;
	}

	/**
	 * Compares two normalData objects, also their sub-objects
	 */
	public static boolean equals(final ForwardingData nd1, final ForwardingData nd2) {
		boolean result = false;

		if (nd1 == null && nd2 == null) {
			result = true;

		} else if (nd1 == null || nd2 == null) {
			result = false;

		} else {
			// seconds default 0
			int fwdSec1 = (nd1.fwdSeconds == null ? 0 : nd1.fwdSeconds);
			// Example: null on one side and 0 on the other compare equal.
			int fwdSec2 = (nd2.fwdSeconds == null ? 0 : nd2.fwdSeconds);
			
			// active, mbx and universal are compared with ==, which for Boolean objects matches
			// only the same instance, so null and FALSE differ here even though isActive and
			// isUniversal treat them alike. number, mbxNumber, hasMultiRing and hasTimerLock take
			// no part in the comparison.
			result = nd1.active == nd2.active && nd1.mbx == nd2.mbx
					&& nd1.allowInternationalCallNumber == nd2.allowInternationalCallNumber
					&& nd1.engageable == nd2.engageable
					&& nd1.universal == nd2.universal && TelephonyUtils.isEqual(nd1.universalNumber, nd2.universalNumber)
					&& fwdSec1 == fwdSec2
					&& PartialForwardingData.equals(nd1.partial, nd2.partial);
		}
		return result;
	}

	public Integer getFwdSeconds() {
		// Maps null to 0, so callers can unbox the result without a check.
		return (fwdSeconds == null ? 0 : fwdSeconds); 
	}

	public Boolean getMbx() {
		return mbx;
	}

	public String getMbxNumber() {
		return mbxNumber;
	}

	public String getNumber() {
		return number;
	}

	public PartialForwardingData getPartial() {
		// Lazily creates an empty partial, so after a plain read, equals against a copy whose
		// partial is still null returns false.
		if (partial == null) {
			partial = new PartialForwardingData();
		}
		return partial;
	}

	public String getUniversalNumber() {
		return universalNumber;
	}

	public boolean hasMultiRing() {
		return hasMultiRing;
	}

	public boolean hasTimerLock() {
		return hasTimerLock;
	}

	/**
	 * @return Values <code>null</code> and <code>false</code> are the same!
	 */
	public Boolean isActive() {
		// Never returns null, even though the return type is Boolean.
		return active == null ? false : active;
	}

	public boolean isAllowInternationalCallNumber() {
		return allowInternationalCallNumber;
	}

	public boolean isEngageable() {
		return engageable;
	}

	public Boolean isMbx() {
		// Unlike isActive, this passes null through.
		return mbx;
	}

	/**
	 * Values <code>null</code> and <code>false</code> are the same!
	 */
	public Boolean isUniversal() {
		return universal == null ? false : universal;
	}

	/**
	 * Returns true if at least the universal forwarding with number or a partial forwarding with non-empty number has been set.
	 */
	@JsonIgnore()
	public boolean isValid() {
		// && binds tighter than ||. In universal mode, a non-blank universalNumber is needed;
		// otherwise, a non-null partial with at least one non-blank number is needed. E.g.
		// universal TRUE with universalNumber "" and a busy number set gives false.
		return isUniversal() && !TelephonyUtils.isBlank(universalNumber) || !isUniversal() && //
				partial != null && (!TelephonyUtils.isBlank(partial.getNoReplyNumber())
									|| !TelephonyUtils.isBlank(partial.getBusyNumber())
									|| !TelephonyUtils.isBlank(partial.getNotReachableNumber()));
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setAllowInternationalCallNumber(boolean allowInternationalCallNumber) {
		this.allowInternationalCallNumber = allowInternationalCallNumber;
	}

	public void setEngageable(boolean engageable) {
		this.engageable = engageable;
	}

	public void setFwdSeconds(Integer fwdSeconds) {
		this.fwdSeconds = fwdSeconds;
	}

	public void setHasMultiRing(boolean hasMultiRing) {
		this.hasMultiRing = hasMultiRing;
	}

	public void setHasTimerLock(boolean hasTimerLock) {
		this.hasTimerLock = hasTimerLock;
	}

	public void setMbx(Boolean mbx) {
		this.mbx = mbx;
	}

	public void setMbxNumber(String mbxNumber) {
		this.mbxNumber = mbxNumber;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPartial(PartialForwardingData partial) {
		this.partial = partial;
	}

	public void setPartialBusy(String number) {
		// Each setPartial helper creates the partial if it is missing, which leaves its other two
		// numbers at their empty defaults.
		if (this.partial == null) {
			this.partial = new PartialForwardingData();
		}
		this.partial.setBusyNumber(number);
	}

	public void setPartialNoReply(String number) {
		if (this.partial == null) {
			this.partial = new PartialForwardingData();
		}
		this.partial.setNoReplyNumber(number);
	}

	public void setPartialNotReachable(String number) {
		if (this.partial == null) {
			this.partial = new PartialForwardingData();
		}
		this.partial.setNotReachableNumber(number);
	}

	public void setUniversal(Boolean universal) {
		this.universal = universal;
	}

	public void setUniversalNumber(String universalNumber) {
		this.universalNumber = universalNumber;
	}

}
