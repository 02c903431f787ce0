/*
 * Lookup table that turns a FreeUnitsStatus ordinal into a small case number for switch
 * statements: CRITICAL 1, WARNING 2, NORMAL 3, UNLIMITED 4.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.util.FreeUnitsStatus;

public abstract class FreeUnitsStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so every ordinal has a slot; a constant not assigned
        // below keeps 0.
        int[] iArr = new int[FreeUnitsStatus.values().length];
        $EnumSwitchMapping$0 = iArr;
        iArr[FreeUnitsStatus.CRITICAL.ordinal()] = 1;
        iArr[FreeUnitsStatus.WARNING.ordinal()] = 2;
        iArr[FreeUnitsStatus.NORMAL.ordinal()] = 3;
        iArr[FreeUnitsStatus.UNLIMITED.ordinal()] = 4;
    }
}
