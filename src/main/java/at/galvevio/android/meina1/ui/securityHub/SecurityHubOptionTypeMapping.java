/*
 * Builds, once at class load, a table from SecurityHubType ordinals to the case numbers 1 to 7, so
 * a switch can branch on plain ints.
 */
package at.galvevio.android.meina1.ui.securityHub;

import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType;

/** Maps each SecurityHubType ordinal to its switch case. */
public abstract class SecurityHubOptionTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from values(), so every ordinal is in bounds, and any constant not
        // listed keeps 0.
        int[] mapping = new int[SecurityHubType.values().length];
        try {
            // Each lookup has its own try, so a constant absent at run time is skipped and the
            // rest stay mapped. For example, if VIRENSCHUTZ were absent, the others would still
            // get 1 and 3 to 7.
            mapping[SecurityHubType.ONLINESCHUTZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.VIRENSCHUTZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.IDENTITÄTSSCHUTZ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.PASSWORTSCHUTZ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SecurityHubType.NETZWERKSCHUTZ.ordinal()] = 5;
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
