/*
 * Builds three lookup tables that map an enum constant's ordinal to a small case number, one each
 * for BillableUserType, SubscriptionType and ExactSubscriberType, filled once in the static
 * initialiser when the class loads. A switch indexes a table with ordinal() and branches on the
 * stored number, so the case numbers stay the same even if the enum declarations are reordered.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.BillableUserType;
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.SubscriptionType;

// Ordinal lookup tables used by switches over these subscription enums.
public abstract class SubscriptionEnumMappings {
    /**
     * Indexed by BillableUserType ordinal: cases 1 to 5, and 0 for any constant not listed.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by SubscriptionType ordinal: cases 1 to 4, and 0 for unlisted constants.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Indexed by ExactSubscriberType ordinal: cases 1 to 12, and 0 for unlisted constants.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sizing each array with values().length lets every ordinal index it safely, and the zeros
        // in a new array mark constants with no case.
        int[] billableUserMapping = new int[BillableUserType.values().length];
        // Catching NoSuchFieldError means a constant missing from the enum at runtime only leaves
        // its slot at 0 instead of failing class initialisation; e.g. if NETFLIX were absent, the
        // other four entries would still be set.
        try {
            billableUserMapping[BillableUserType.ONETV_HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            billableUserMapping[BillableUserType.ONETV_STREAMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            billableUserMapping[BillableUserType.CANAL_PLUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            billableUserMapping[BillableUserType.NETFLIX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            billableUserMapping[BillableUserType.EID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = billableUserMapping;
        int[] subscriptionMapping = new int[SubscriptionType.values().length];
        try {
            subscriptionMapping[SubscriptionType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.MOBILE_PREPAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.BILLABLE_USER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = subscriptionMapping;
        int[] subscriberMapping = new int[ExactSubscriberType.values().length];
        try {
            subscriberMapping[ExactSubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.MOBILE_PREPAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.NETCUBE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.FIXED_KOMBI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.FIXED_INTERNET_PUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.ONETV_HOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.ONETV_STREAMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.CANAL_PLUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.NETFLIX.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.EID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.GENERIC_OTT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            subscriberMapping[ExactSubscriberType.EMPTY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = subscriberMapping;
    }
}
