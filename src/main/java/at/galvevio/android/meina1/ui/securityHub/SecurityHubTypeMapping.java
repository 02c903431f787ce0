/*
 * Fills a SecurityHubType lookup in which SICHER_SHOPPEN is 1, SICHER_SURFEN 2, VIRENSCHUTZ 3,
 * IDENTITÄTSSCHUTZ 4, PASSWORTSCHUTZ 5, NETZWERKSCHUTZ 6 and ONLINESCHUTZ 7, once at class
 * initialisation.
 */
package at.galvevio.android.meina1.ui.securityHub;

import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType;

// Ordinal lookup table used by when-expressions over SecurityHubType.
public abstract class SecurityHubTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized by the enum's constant count, so any ordinal indexes safely; a
        // constant without an entry keeps 0 and matches no case.
        int[] mapping = new int[SecurityHubType.values().length];
        // Each entry is guarded separately: if a constant is absent at run time, its
        // NoSuchFieldError is swallowed and the remaining entries are still written.
        try {
            mapping[SecurityHubType.SICHER_SHOPPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.SICHER_SURFEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.VIRENSCHUTZ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.IDENTITÄTSSCHUTZ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.PASSWORTSCHUTZ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.NETZWERKSCHUTZ.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.ONLINESCHUTZ.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
