/*
 * Holds roaming limit settings: a hard-limit flag that reads false until set, and a list of limits
 * that starts empty.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class CallRoamingData extends ServiceData {

	private boolean hardLimit;

	private List<CallRoamingLimit> limits = new ArrayList<CallRoamingLimit>();

	public void addLimit(CallRoamingLimit lim) {
		limits.add(lim);
	}

	/**
	 * Returns the live list, so any change made through it changes this object.
	 */
	public List<CallRoamingLimit> getLimits() {
		return limits;
	}

	public boolean isHardLimit() {
		return hardLimit;
	}

	public void setHardLimit(boolean hardLimit) {
		this.hardLimit = hardLimit;
	}

	/**
	 * Replaces the list reference; after setLimits(null), addLimit throws NullPointerException.
	 */
	public void setLimits(List<CallRoamingLimit> limits) {
		this.limits = limits;
	}

}
