/*
 * Request body with a password and a lockData flag. lockData is a primitive and so reads false
 * until set, while password stays null until set.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class SetVasDataStatusRequestData extends ServiceData {
    private String password;

    private boolean lockData;

    public String getPassword() {
        return password;
    }

    public boolean isLockData() {
        return lockData;
    }

    public void setLockData(boolean lockData) {
        this.lockData = lockData;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
