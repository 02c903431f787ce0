/*
 * Gives each MyOptionsFixedCategory constant a fixed case number, so a switch over the enum can
 * index this array by ordinal instead of comparing constants.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory;

/* Switch table from MyOptionsFixedCategory ordinals to case indices. */
public abstract class MyOptionsFixedCategoryMapping {
    /**
     * FIXED_INTERNET maps to 1, FIXED_TV to 2, FIXED_MEDIABOXES to 3 and ALL to 4; any other
     * constant keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[MyOptionsFixedCategory.values().length];
        $EnumSwitchMapping$0 = iArr;
        // Each entry has its own try, so a constant absent at run time (NoSuchFieldError) leaves
        // only its own slot at 0 and the rest are still filled.
        try {
            iArr[MyOptionsFixedCategory.FIXED_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MyOptionsFixedCategory.FIXED_TV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MyOptionsFixedCategory.FIXED_MEDIABOXES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MyOptionsFixedCategory.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
