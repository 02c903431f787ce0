/*
 * Carries one VoIP on/off flag, which reads false until it is set.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class CallVoipData extends ServiceData {
	private boolean voipEnabled;

	public boolean isVoipEnabled() {
		return voipEnabled;
	}

	public void setVoipEnabled(boolean voipEnabled) {
		this.voipEnabled = voipEnabled;
	}
}
