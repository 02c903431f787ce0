/*
 * Request body holding a password and four lock flags whose names pair SMS or Voice with 0900 or
 * 0930. It sets the same four combinations that VasLockStatusData reports as blocked flags.
 */
package at.galvevio.android.meina1.mwc.service.call;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class SetVasLockStatusRequestData extends ServiceData {
    /**
     * The flags are wrapper Booleans, so one left unset stays null rather than false. This differs
     * from VasLockStatusData, whose matching fields are primitives.
     */
    private Boolean lockSMS0900;

    private Boolean lockSMS0930;

    private Boolean lockVoice0900;

    private Boolean lockVoice0930;

    private String password;

    public Boolean getLockSMS0900() {
        return lockSMS0900;
    }

    public Boolean getLockSMS0930() {
        return lockSMS0930;
    }

    public Boolean getLockVoice0900() {
        return lockVoice0900;
    }

    public Boolean getLockVoice0930() {
        return lockVoice0930;
    }

    public String getPassword() {
        return password;
    }

    public void setLockSMS0900(Boolean lockSMS0900) {
        this.lockSMS0900 = lockSMS0900;
    }

    public void setLockSMS0930(Boolean lockSMS0930) {
        this.lockSMS0930 = lockSMS0930;
    }

    public void setLockVoice0900(Boolean lockVoice0900) {
        this.lockVoice0900 = lockVoice0900;
    }

    public void setLockVoice0930(Boolean lockVoice0930) {
        this.lockVoice0930 = lockVoice0930;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
