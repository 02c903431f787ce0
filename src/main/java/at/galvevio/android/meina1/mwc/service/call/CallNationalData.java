/*
 * Carries a single BigDecimal euro limit, which stays null until it is set.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.math.BigDecimal;

public class CallNationalData extends ServiceData {
	private BigDecimal limitEuro;

	public BigDecimal getLimitEuro() {
		return limitEuro;
	}

	public void setLimitEuro(BigDecimal limitEuro) {
		this.limitEuro = limitEuro;
	}
	
	
}
