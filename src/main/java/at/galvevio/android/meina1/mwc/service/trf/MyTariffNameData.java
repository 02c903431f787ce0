package at.galvevio.android.meina1.mwc.service.trf;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * The name of the line's tariff (TRF-MYT-NAME).
 */
public class MyTariffNameData extends ServiceData {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
