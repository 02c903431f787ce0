/*
 * Holds one enableAutologin flag as ServiceData, which stays false until setEnableAutologin is
 * called.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class UpdateLoginRequestData extends ServiceData {
    private boolean enableAutologin;

    public boolean isEnableAutologin() {
        return enableAutologin;
    }

    public void setEnableAutologin(boolean enableAutologin) {
        this.enableAutologin = enableAutologin;
    }
}
