/*
 * Adds no fields of its own and only declares three string constants naming consent types:
 * personalized, anonymous and no consent.
 */
package at.galvevio.android.meina1.mwc.service;

import at.galvevio.android.meina1.mwc.core.ServiceData;

/**
 * Simple data class for JSON mapping
 */
public class NetPerformStatusData extends ServiceData {

    public static final String CONSENT_TYPE_PERSONALIZED = "PERSONALIZED";
    public static final String CONSENT_TYPE_ANONYMOUS = "ANONYMOUS";
    public static final String CONSENT_TYPE_NO_CONSENT = "NO_CONSENT";

}
