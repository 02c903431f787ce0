/*
 * A toggle model that adds a plain disabled flag with a getter and setter; the flag is false until
 * setDisabled is called.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox;

import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

public class MbxForwardingModel extends ToggleModel {

	private boolean disabled;
	private boolean xtraCard;

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

}
