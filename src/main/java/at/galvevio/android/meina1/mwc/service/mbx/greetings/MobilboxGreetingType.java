/*
 * Five greeting kinds, used by MobilboxGreeting and MobilboxPeak.
 */
package at.galvevio.android.meina1.mwc.service.mbx.greetings;

public enum MobilboxGreetingType {
    STANDARD,
    ABSENCE,
    FUN,
    CORPORATE,
    PERSONAL
}
