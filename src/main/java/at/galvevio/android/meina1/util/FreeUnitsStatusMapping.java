package at.galvevio.android.meina1.util;

public abstract class FreeUnitsStatusMapping {
    /**
     * Indexed by FreeUnitsStatus ordinal, with CRITICAL as 1 through UNLIMITED as 4. Any other
     * constant, or one missing at runtime, reads 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FreeUnitsUtility.FreeUnitsStatus.values().length];
        try {
            mapping[FreeUnitsUtility.FreeUnitsStatus.CRITICAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FreeUnitsUtility.FreeUnitsStatus.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FreeUnitsUtility.FreeUnitsStatus.NORMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FreeUnitsUtility.FreeUnitsStatus.UNLIMITED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
