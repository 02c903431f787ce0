/*
 * Mutable holder for a mailbox's basic switches: an active flag, an engageable flag, three
 * condition flags and an optional unavailable time. There is no logic. Each getter returns its
 * field and each setter overwrites it without checks, so callers must keep any rule that links the
 * flags.
 */
package at.galvevio.android.meina1.mwc.service.mbx.v2.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Class holding data for the Mobibox v2 Basic Config
 */
public class MobilboxBasicConfig extends ServiceData {
	private boolean active;
	/**
	 * Starts true, unlike the other flags, so a fresh instance reports engageable until
	 * setEngageable(false) is called.
	 */
	private boolean engageable = true;

	/**
	 * Primitive flags read false when never set.
	 */
	private boolean onUnavailable;
	private boolean onBusy;
	private boolean onNoReply;

	/**
	 * Boxed Integer, so it stays null until set; callers unboxing getUnavailableTime must handle
	 * null.
	 */
	private Integer unavailableTime;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isEngageable() {
		return engageable;
	}

	public void setEngageable(boolean engageable) {
		this.engageable = engageable;
	}

	public boolean isOnUnavailable() {
		return onUnavailable;
	}

	public void setOnUnavailable(boolean onUnavailable) {
		this.onUnavailable = onUnavailable;
	}

	public boolean isOnBusy() {
		return onBusy;
	}

	public void setOnBusy(boolean onBusy) {
		this.onBusy = onBusy;
	}

	public boolean isOnNoReply() {
		return onNoReply;
	}

	public void setOnNoReply(boolean onNoReply) {
		this.onNoReply = onNoReply;
	}

	public Integer getUnavailableTime() {
		return unavailableTime;
	}

	public void setUnavailableTime(Integer unavailableTime) {
		this.unavailableTime = unavailableTime;
	}

}
