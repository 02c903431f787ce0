/*
 * Service payload holding the consent type as a plain string, with the three known values given as
 * constants.
 */
package at.galvevio.android.meina1.mwc.service.gdpr;

import at.galvevio.android.meina1.mwc.core.ServiceData;

public class NetPerformStatusData extends ServiceData {
    public static final String CONSENT_TYPE_ANONYMOUS = "ANONYMOUS";
    public static final String CONSENT_TYPE_PERSONALIZED = "PERSONALIZED";
    public static final String CONSENT_TYPE_NO_CONSENT = "NO_CONSENT";

    /**
     * The setter accepts any string, including null, not just the three constants above.
     */
    private String consentType;

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    public String getConsentType() {
        return consentType;
    }

}
