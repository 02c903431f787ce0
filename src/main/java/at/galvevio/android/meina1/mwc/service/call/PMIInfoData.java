/*
 * Carries one privacy mode flag, which reads false until it is set.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class PMIInfoData extends ServiceData {
	private boolean privacyMode;

	public boolean isPrivacyMode() {
		return privacyMode;
	}

	public void setPrivacyMode(boolean privacyMode) {
		this.privacyMode = privacyMode;
	}
	
	
}
