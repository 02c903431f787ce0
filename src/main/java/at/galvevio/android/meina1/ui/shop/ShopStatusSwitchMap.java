/*
 * Maps each ShopStatus constant's ordinal to a fixed case number for switch statements: OPENED 1,
 * CLOSED 2 and UNKNOWN 3.
 */
package at.galvevio.android.meina1.ui.shop;

import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData;

public abstract class ShopStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the number of enum constants at runtime, and every entry starts at
        // 0. If a constant is missing at runtime, its NoSuchFieldError is caught and its slot
        // stays 0, which matches none of the cases.
        final int[] mapping = new int[ShopOpeningDetailsData.ShopStatus.values().length];
        try {
            mapping[ShopOpeningDetailsData.ShopStatus.OPENED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShopOpeningDetailsData.ShopStatus.CLOSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShopOpeningDetailsData.ShopStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
