/*
 * Describes one roaming limit: an id, a euro amount and an active flag.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.math.BigDecimal;

public class CallRoamingLimit extends ServiceData {
	private Boolean active;
	private BigDecimal limitEuro;
	private String limitId;

	/**
	 * Returns null until setActive is called; the setter takes a primitive, so once set it is
	 * never null again.
	 */
	public Boolean getActive() {
		return active;
	}

	
	public BigDecimal getLimitEuro() {
		return limitEuro;
	}

	public String getLimitId() {
		return limitId;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setLimitEuro(BigDecimal limitEuro) {
		this.limitEuro = limitEuro;
	}

	public void setLimitId(String limitId) {
		this.limitId = limitId;
	}

}
