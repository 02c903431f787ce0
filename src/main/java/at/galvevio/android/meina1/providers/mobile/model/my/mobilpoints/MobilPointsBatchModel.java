/*
 * Holds the two MobilPoints results of one batch response: the summary under the key "MPT-SUM" and
 * the detail under "MPT-DTL". Each key is filled through the inherited model slot or exception
 * slot.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints;

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException;
import at.galvevio.android.meina1.providers.mobile.model.BatchModel;

/**
 * Container object of the response model for a MobilPoints batch request via MWC.
 */
public class MobilPointsBatchModel extends BatchModel {

	/**
	 * Each key can hold either a model or a MiddlewareException, set by the matching overload, so
	 * callers of every getter must handle the declared exception.
	 */
	public MobilPointsModel getMobilPoints() throws MiddlewareException {
		return getModel("MPT-SUM");
	}

	public void setMobilPoints(MobilPointsModel mobilPoints) {
		setModel("MPT-SUM", mobilPoints);
	}

	public void setMobilPoints(MiddlewareException e) {
		setException("MPT-SUM", e);
	}

	public MobilPointsModel getMobilPointsDetail() throws MiddlewareException {
		return getModel("MPT-DTL");
	}

	public void setMobilPointsDetail(MobilPointsModel mobilPointsDetail) {
		setModel("MPT-DTL", mobilPointsDetail);
	}

	public void setMobilPointsDetail(MiddlewareException e) {
		setException("MPT-DTL", e);
	}

}
