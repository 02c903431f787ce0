/*
 * Holds one BnPmiInfoData in a ServiceModel, the type that CallBusinessNetworkBatchModel stores
 * under the CALL-BN-PMI key.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.service.call.BnPmiInfoData;
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

/**
 *
 * Business Network PMI data container
 *
 */
public class BnPmiModel extends ServiceModel {

	/**
	 * Null until setData runs; setData keeps the given reference as is.
	 */
	private BnPmiInfoData bnPmiInfoData;

	public BnPmiInfoData getData() {
		return bnPmiInfoData;
	}

	public void setData(BnPmiInfoData bnPmiInfoData) {
		this.bnPmiInfoData = bnPmiInfoData;
	}

}
