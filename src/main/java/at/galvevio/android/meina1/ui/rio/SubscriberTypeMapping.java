/*
 * Maps SubscriberType ordinals to case numbers, MOBILE_POSTPAID to 1 and MOBILE_PREPAID to 2,
 * filled once when the class initialises.
 */
package at.galvevio.android.meina1.ui.rio;

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;

// Ordinal lookup table used by when-expressions over SubscriberType.
public abstract class SubscriberTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any other subscriber type keeps 0, which matches no case.
        int[] mapping = new int[SubscriberType.values().length];
        try {
            mapping[SubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscriberType.MOBILE_PREPAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
