/*
 * Service model carrying one login setting, whether automatic login is enabled. The flag is false
 * until it is set.
 */
package at.galvevio.android.meina1.providers.common.model.stg;

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel;

public class LoginModel extends ServiceModel {

    private boolean autologinEnabled;

    public boolean isAutologinEnabled() {
        return this.autologinEnabled;
    }

    public void setAutologinEnabled(boolean autologinEnabled) {
        this.autologinEnabled = autologinEnabled;
    }
}
