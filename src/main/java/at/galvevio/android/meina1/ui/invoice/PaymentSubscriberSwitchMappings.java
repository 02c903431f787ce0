/*
 * Builds, once when the class loads, two tables that map an enum constant's ordinal to a small
 * case number: one for PaymentType and one for ExactSubscriberType. Each table is sized by the
 * enum's values at run time, and any constant not listed keeps 0.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType;

// Ordinal lookup tables for switches over PaymentType and ExactSubscriberType.
public abstract class PaymentSubscriberSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Indexing by ordinal keeps the table right even if constants are reordered; for example
        // CASH always maps to 1 whatever its ordinal is.
        int[] paymentTypes = new int[PaymentType.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves only its slot
        // at 0 while the others are still filled.
        try {
            paymentTypes[PaymentType.CASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentTypes[PaymentType.DIRECT_DEBIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = paymentTypes;
        // Twelve subscriber types receive cases 1 to 12 in the order listed; any other
        // ExactSubscriberType keeps 0 and matches none of them.
        int[] subscriberTypes = new int[ExactSubscriberType.values().length];
        try {
            subscriberTypes[ExactSubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.NETCUBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.FIXED_KOMBI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.FIXED_INTERNET_PUR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.MOBILE_PREPAID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.ONETV_HOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.ONETV_STREAMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.CANAL_PLUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.NETFLIX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.EID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.GENERIC_OTT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypes[ExactSubscriberType.EMPTY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Both tables are assigned only after being fully filled, and are never changed
        // afterwards.
        $EnumSwitchMapping$1 = subscriberTypes;
    }
}
