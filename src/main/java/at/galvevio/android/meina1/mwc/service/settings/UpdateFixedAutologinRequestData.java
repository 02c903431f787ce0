/*
 * Builds a request as ServiceData that holds optional home and mobile autologin settings. Callers
 * do not construct the parts directly: each setter creates a new inner object from its arguments
 * and replaces the previous one. Each getter returns that object, or null if its setter was never
 * called. The inner objects expose only getters, so their values cannot change once built; to
 * change them, call the setter again.
 */
package at.galvevio.android.meina1.mwc.service.settings;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class UpdateFixedAutologinRequestData extends ServiceData {
    private UpdateHomeLoginData updateHomeLoginData;
    private UpdateMobileLoginData updateMobileLoginData;

    /**
     * As a non-static inner class, each instance is tied to an enclosing request, so construction
     * goes through setUpdateHomeLoginData.
     */
    public class UpdateHomeLoginData {
        private boolean autologinEnabled;
        private boolean reducedAutologin;

        public UpdateHomeLoginData(boolean autologinEnabled, boolean reducedAutologin) {
            this.autologinEnabled = autologinEnabled;
            this.reducedAutologin = reducedAutologin;
        }

        public boolean isAutologinEnabled() {
            return autologinEnabled;
        }

        public boolean isReducedAutologin() {
            return reducedAutologin;
        }
    }

    /**
     * Bundles an msisdn with a foreign flag, a reduced-autologin flag and a tan. Both strings are
     * stored exactly as given, null included.
     */
    public class UpdateMobileLoginData {
        private String msisdn;
        private boolean foreignMsisdn;
        private boolean reducedAutologin;
        private String tan;

        public UpdateMobileLoginData(String msisdn, boolean foreignMsisdn, boolean reducedAutologin, String tan) {
            this.msisdn = msisdn;
            this.foreignMsisdn = foreignMsisdn;
            this.reducedAutologin = reducedAutologin;
            this.tan = tan;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getTan() {
            return tan;
        }

        public boolean isForeignMsisdn() {
            return foreignMsisdn;
        }

        public boolean isReducedAutologin() {
            return reducedAutologin;
        }
    }

    public UpdateHomeLoginData getUpdateHomeLoginData() {
        return updateHomeLoginData;
    }

    public UpdateMobileLoginData getUpdateMobileLoginData() {
        return updateMobileLoginData;
    }

    public void setUpdateHomeLoginData(boolean autologinEnabled, boolean reducedAutologin) {
        updateHomeLoginData = new UpdateHomeLoginData(autologinEnabled, reducedAutologin);
    }

    public void setUpdateMobileLoginData(String msisdn, boolean foreignMsisdn, boolean reducedAutologin, String tan) {
        updateMobileLoginData = new UpdateMobileLoginData(msisdn, foreignMsisdn, reducedAutologin, tan);
    }
}
