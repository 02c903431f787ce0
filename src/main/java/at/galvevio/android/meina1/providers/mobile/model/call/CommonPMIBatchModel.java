/*
 * Abstract base for call batches that carry a PMI privacy status under the CALL-PMI key, set
 * through BatchModel as either a PMIPrivacyModel or a MiddlewareException.
 */
package at.galvevio.android.meina1.providers.mobile.model.call;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.BatchModel;

public abstract class CommonPMIBatchModel extends BatchModel {

	public void setPMIPrivacy(PMIPrivacyModel model) {
		setModel("CALL-PMI", model);
	}

	public void setPMIPrivacy(MiddlewareException mwE) {
		setException("CALL-PMI", mwE);
	}

	/**
	 * No unchecked variant exists here, so callers must handle MiddlewareException themselves.
	 */
	public PMIPrivacyModel getPmiPrivacy() throws MiddlewareException {
		return (PMIPrivacyModel) getModel("CALL-PMI");
	}

}
