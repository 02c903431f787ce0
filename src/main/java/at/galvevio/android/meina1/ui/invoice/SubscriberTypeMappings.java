/*
 * Builds a static lookup table that turns a SubscriberType into a case number from 1 to 6, indexed
 * by ordinal and filled once at class load. It holds the same values as the first table in
 * InvoiceEnumMappings.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;

public abstract class SubscriberTypeMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // values().length sizes the array, so any constant's ordinal is a valid index; unlisted
        // ones stay 0.
        int[] iArr = new int[SubscriberType.values().length];
        // Each entry has its own try, so a constant missing at runtime skips only its own entry.
        try {
            iArr[SubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SubscriberType.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SubscriberType.XPLORE_TV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SubscriberType.OTT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SubscriberType.EMPTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[SubscriberType.MOBILE_PREPAID.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
