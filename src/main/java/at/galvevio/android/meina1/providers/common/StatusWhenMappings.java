/*
 * Holds lookup tables that turn enum ordinals into small case numbers for switch statements, with
 * one array each for AMIProvider.Status and PaymentStatus, each sized to that enum's constant
 * count.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.uniinv.PaymentStatus;

public abstract class StatusWhenMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // YES maps to 1 and NO to 2, and every other ordinal keeps the default 0, so a switch on
        // the mapped value sends it to its default branch.
        int[] statusMapping = new int[AMIProvider.Status.values().length];
        // Catching NoSuchFieldError leaves an entry at 0 when that constant is missing at run
        // time, instead of failing class initialization.
        try {
            statusMapping[AMIProvider.Status.YES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[AMIProvider.Status.NO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
        // Uses the same scheme, mapping PAID to 1 and OPEN to 2, while every other ordinal stays
        // 0.
        int[] paymentMapping = new int[PaymentStatus.values().length];
        try {
            paymentMapping[PaymentStatus.PAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMapping[PaymentStatus.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = paymentMapping;
    }
}
