/*
 * Holds one autologinEnabled flag as ServiceData, which stays false until the setter is called.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class LoginData extends ServiceData {
    private boolean autologinEnabled;

    public boolean isAutologinEnabled() {
        return autologinEnabled;
    }

    public void setAutologinEnabled(boolean autologinEnabled) {
        this.autologinEnabled = autologinEnabled;
    }
}
