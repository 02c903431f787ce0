/*
 * Builds three static lookup tables that turn enum constants into small case numbers for switches:
 * subscriber types to 1 through 6, payment types to 1 and 2, and payment statuses to 1 through 4.
 * Each table is indexed by the constant's ordinal and filled once when the class loads.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentStatus;
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType;

public abstract class InvoiceEnumMappings {

    /**
     * Indexed by SubscriberType ordinal; for example, the entry at FIXED's ordinal holds 2, and
     * any ordinal not listed keeps 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by PaymentType ordinal: CASH gives 1, DIRECT_DEBIT gives 2, and any other constant
     * stays 0.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Indexed by PaymentStatus ordinal: PAID 1, DUE 2, OVERDUE 3, OPEN 4, and any other constant
     * stays 0.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sizing the array from values().length keeps every ordinal in range, so the table can be
        // indexed with any constant.
        int[] iArr = new int[SubscriberType.values().length];
        // Each assignment has its own try so that a constant missing at runtime throws
        // NoSuchFieldError, which only skips that entry and leaves the other entries filled.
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
        int[] iArr2 = new int[PaymentType.values().length];
        try {
            iArr2[PaymentType.CASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[PaymentType.DIRECT_DEBIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = iArr2;
        int[] iArr3 = new int[PaymentStatus.values().length];
        try {
            iArr3[PaymentStatus.PAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[PaymentStatus.DUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[PaymentStatus.OVERDUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[PaymentStatus.OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = iArr3;
    }
}
