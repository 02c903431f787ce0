/*
 * Adds a PMIInfoData payload to ToggleModel; CommonPMIBatchModel stores it under the CALL-PMI key.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.service.call.PMIInfoData;
import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

/**
 *
 * PMI privacy data container
 *
 */
public class PMIPrivacyModel extends ToggleModel {

	/**
	 * Null until setData is called.
	 */
	private PMIInfoData pmiInfoData;

	public PMIInfoData getData() {
		return pmiInfoData;
	}

	public void setData(PMIInfoData pmiInfoData) {
		this.pmiInfoData = pmiInfoData;
	}

}
