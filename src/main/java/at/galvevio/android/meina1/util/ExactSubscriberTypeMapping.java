/*
 * Builds a table once, at class load, from each ExactSubscriberType ordinal to a fixed case number
 * from 1 to 12. A switch can then branch on those numbers whatever order the enum's constants are
 * declared in.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;

public abstract class ExactSubscriberTypeMapping {
    /**
     * Indexed by ordinal; any slot not assigned below keeps 0, which matches none of the numbered
     * cases.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() at run time, so the table fits the enum as it is loaded.
        int[] mapping = new int[ExactSubscriberType.values().length];
        // Each assignment has its own try: a constant missing at run time throws NoSuchFieldError,
        // is skipped and leaves its slot 0, while the others still get their numbers, e.g.
        // MOBILE_POSTPAID gets 2 even if MOBILE_PREPAID is absent.
        try {
            mapping[ExactSubscriberType.MOBILE_PREPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.MOBILE_POSTPAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.NETCUBE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.FIXED_KOMBI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.FIXED_INTERNET_PUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.ONETV_HOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.ONETV_STREAMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.CANAL_PLUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.EID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.NETFLIX.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.GENERIC_OTT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ExactSubscriberType.EMPTY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every slot has been filled.
        $EnumSwitchMapping$0 = mapping;
    }
}
