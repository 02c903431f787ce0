/*
 * Fills a SecurityHubType lookup in which NETZWERKSCHUTZ is 1, PASSWORTSCHUTZ 2, VIRENSCHUTZ 3,
 * IDENTITÄTSSCHUTZ 4, ONLINESCHUTZ 5, SICHER_SHOPPEN 6 and SICHER_SURFEN 7.
 */
package at.galvevio.android.meina1.ui.securityHub;

import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType;

// Second ordinal lookup table over SecurityHubType, with its own case order.
public abstract class SecurityHubTypeAltMapping {
    /**
     * These numbers differ from SecurityHubTypeMapping's, so a switch must read the table it was
     * written against; SICHER_SHOPPEN, for example, is 6 here but 1 there.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SecurityHubType.values().length];
        // Each entry is guarded on its own, so a constant missing at run time only leaves its slot
        // 0 while the rest are still filled.
        try {
            mapping[SecurityHubType.NETZWERKSCHUTZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.PASSWORTSCHUTZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.VIRENSCHUTZ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.IDENTITÄTSSCHUTZ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.ONLINESCHUTZ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.SICHER_SHOPPEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.SICHER_SURFEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
