/*
 * Table that turns a MyOptionsFixedCategory constant into a small case number for switch
 * statements, indexed by the constant's ordinal.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;

public abstract class FixedCategorySwitchMap {
    /**
     * Indexed by ordinal: FIXED_INTERNET gives 1, FIXED_TV 2, FIXED_MEDIABOXES 3, ALL 4, and any
     * other constant 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MyOptionsFixedCategory.values().length];
        // Each assignment catches NoSuchFieldError, so a constant absent from the enum at runtime
        // leaves its slot at 0 instead of failing class initialisation.
        try {
            mapping[MyOptionsFixedCategory.FIXED_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyOptionsFixedCategory.FIXED_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyOptionsFixedCategory.FIXED_MEDIABOXES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyOptionsFixedCategory.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
