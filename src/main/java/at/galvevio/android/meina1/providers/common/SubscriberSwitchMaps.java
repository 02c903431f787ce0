/*
 * Builds two ordinal-indexed int tables at class load, one for each subscriber enum, from which
 * switch statements read table[value.ordinal()] and branch on the stored case number. Each listed
 * constant gets its own number starting at 1, and any constant not listed reads 0.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;

// Ordinal lookup tables for switches over these enums.
public abstract class SubscriberSwitchMaps {
    /**
     * Exact subscriber type: twelve constants, NETFLIX 1 through EMPTY 12, numbered in a different
     * order from the four-entry table in BiometricAndSubscriberSwitchMaps.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Broad subscriber type, MOBILE_POSTPAID 1 to EMPTY 6, with the same numbering as the matching
     * table in BiometricAndSubscriberSwitchMaps.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values() at run time, so the array always spans the loaded enum, even if that
        // enum holds constants not named here.
        int[] exactSubscriberTypeMap = new int[ExactSubscriberType.values().length];
        // Because each store has its own try, a constant absent from the loaded enum skips only
        // its own store through the caught NoSuchFieldError, while the other stores still go in.
        try {
            exactSubscriberTypeMap[ExactSubscriberType.NETFLIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.EID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.MOBILE_POSTPAID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.MOBILE_PREPAID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.NETCUBE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.FIXED_KOMBI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.FIXED_INTERNET_PUR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.ONETV_STREAMING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.ONETV_HOME.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.CANAL_PLUS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.GENERIC_OTT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.EMPTY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = exactSubscriberTypeMap;
        // Example: SubscriberType.OTT stores 5 at OTT's ordinal, so a switch on OTT reads 5 and
        // takes that case.
        int[] subscriberTypeMap = new int[SubscriberType.values().length];
        try {
            subscriberTypeMap[SubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypeMap[SubscriberType.MOBILE_PREPAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypeMap[SubscriberType.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypeMap[SubscriberType.XPLORE_TV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypeMap[SubscriberType.OTT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberTypeMap[SubscriberType.EMPTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = subscriberTypeMap;
    }
}
