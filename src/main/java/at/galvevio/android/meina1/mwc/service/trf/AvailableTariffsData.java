/*
 * Wraps the list of tariffs on offer as service data. The list starts empty, and the setter
 * replaces it by reference.
 */
package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.core.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class AvailableTariffsData extends ServiceData {
	private List<AvailableTariffData> available = new ArrayList<AvailableTariffData>();

	public List<AvailableTariffData> getAvailable() {
		return available;
	}

	public void setAvailable(final List<AvailableTariffData> available) {
		this.available = available;
	}
}
