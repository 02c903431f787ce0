/*
 * Extends ChargeModel with an action string and a count; setDroppedCount and getUnavailable write
 * and read the same field, unavailable.
 */
package at.galvevio.android.meina1.providers.mobile.model.avail.tariff;

import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel;
import java.io.Serializable;

public class ChargeOptionModel extends ChargeModel implements Serializable {

	private String action;
	private int unavailable;

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}

	public void setDroppedCount(int unavailable) {
		this.unavailable = unavailable;
	}

	public int getUnavailable() {
		return unavailable;
	}
}
