/*
 * Request body carrying a single privacy-mode flag, which as a primitive boolean is false unless
 * setPrivacyMode is called.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class SetPMIPrivacyRequestData extends ServiceData {
    private boolean privacyMode;

    public boolean isPrivacyMode() {
        return privacyMode;
    }

    public void setPrivacyMode(boolean privacyMode) {
        this.privacyMode = privacyMode;
    }
}
