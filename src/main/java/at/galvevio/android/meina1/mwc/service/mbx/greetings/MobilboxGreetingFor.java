/*
 * Three targets that SetMobilboxGreetingRequestData.type can name.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

public enum MobilboxGreetingFor {
    DEFAULT,
    ABSENCE,
    PEAK
}
