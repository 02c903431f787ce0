/*
 * Builds, once at class load, a table from each FreeUnitsStatus ordinal to a case number: CRITICAL
 * 1, WARNING 2, NORMAL 3, UNLIMITED 4.
 */
package at.galvevio.android.meina1.util;

public abstract class FreeUnitsStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FreeUnitsStatus.values().length];
        // A constant absent at run time throws NoSuchFieldError, is skipped and leaves its slot at
        // 0.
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
