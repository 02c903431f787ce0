/*
 * Service data for a Baf nomination that carries only the per-field validation errors; the field
 * stays null until setValidationErrors is called, so readers must check for null.
 */
package at.galvevio.android.meina1.mwc.service.baf;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class BafNominateData extends ServiceData {
	private BafNominateValidationErrors validationErrors;

	public BafNominateValidationErrors getValidationErrors() {
		return validationErrors;
	}

	public void setValidationErrors(BafNominateValidationErrors validationErrors) {
		this.validationErrors = validationErrors;
	}
}
