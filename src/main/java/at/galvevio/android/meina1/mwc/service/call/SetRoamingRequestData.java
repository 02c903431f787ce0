package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Request body of CALL-SET-ROAM: the id of the chosen roaming limit and the customer password.
 */
public class SetRoamingRequestData extends ServiceData {
    private String limitId;
    private String password;

    public String getLimitId() {
        return limitId;
    }

    public String getPassword() {
        return password;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
