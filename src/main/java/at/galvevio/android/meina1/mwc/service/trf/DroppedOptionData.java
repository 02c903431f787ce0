/*
 * An option that would be dropped, adding a single penalty amount to the shared option fields.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import java.math.BigDecimal;

public class DroppedOptionData extends AbstractOptionData {
	private BigDecimal penalty;

	public BigDecimal getPenalty() {
		return penalty;
	}

	public void setPenalty(final BigDecimal penalty) {
		this.penalty = penalty;
	}

}
