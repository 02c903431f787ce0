/*
 * Builds, once at class initialisation, a table from each FreeUnitsStatus ordinal to a fixed case
 * number: CRITICAL 1, WARNING 2, NORMAL 3, UNLIMITED 4.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.FreeUnitsUtility;
import at.galvevio.android.meina1.util.FreeUnitsStatus;

// Ordinal lookup table used by when-expressions over FreeUnitsStatus.
public abstract class GuardedFreeUnitsStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized by the enum's constant count, so every ordinal is a valid index; a
        // slot not filled below stays 0, which matches no case.
        int[] mapping = new int[FreeUnitsStatus.values().length];
        try {
            mapping[FreeUnitsStatus.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FreeUnitsStatus.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FreeUnitsStatus.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FreeUnitsStatus.UNLIMITED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
