/*
 * Builds two static lookup tables that map enum ordinals to small case numbers. The first table
 * numbers five ExactSubscriberType constants from 1 to 5, and the second numbers six
 * SubscriberType constants from 1 to 6. The class is abstract and holds only these static fields,
 * so it is used only through them.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;

public abstract class ProductSubscriberTypeMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values().length so every ordinal is a valid index; constants not listed here
        // keep the default 0, which matches none of the case numbers.
        int[] exactTypes = new int[ExactSubscriberType.values().length];
        try {
            exactTypes[ExactSubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exactTypes[ExactSubscriberType.NETCUBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            exactTypes[ExactSubscriberType.FIXED_KOMBI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            exactTypes[ExactSubscriberType.FIXED_INTERNET_PUR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            exactTypes[ExactSubscriberType.MOBILE_PREPAID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = exactTypes;
        // Same scheme for SubscriberType: if FIXED has ordinal k, then types[k] becomes 2, its
        // position among the listed constants.
        int[] types = new int[SubscriberType.values().length];
        try {
            types[SubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            types[SubscriberType.FIXED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            types[SubscriberType.MOBILE_PREPAID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            types[SubscriberType.XPLORE_TV.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            types[SubscriberType.OTT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            types[SubscriberType.EMPTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = types;
    }
}
