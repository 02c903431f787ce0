/*
 * Lookup table from SubscriberType ordinal to switch case: MOBILE_PREPAID is 1, MOBILE_POSTPAID is
 * 2, and every other constant is 0.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;

public abstract class SubscriberTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SubscriberType.values().length];
        // A constant absent at runtime raises NoSuchFieldError, which is caught so its slot simply
        // stays 0.
        try {
            mapping[SubscriberType.MOBILE_PREPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscriberType.MOBILE_POSTPAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
