/*
 * Builds a table from DashboardSubscriptionSectionType ordinals to switch case numbers 1 to 8, in
 * the order LIST, FREEUNIT_HEADER, FREEUNIT_BUBBLE, FREEUNIT_LIST, BUTTON, CIRCLE, NOTIFICATION
 * and WIFI_CARD, so a switch can branch on the array value.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType;

public abstract class SubscriptionSectionTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array length follows the runtime constant count, and a constant not listed here
        // stays 0 and matches none of the eight cases.
        int[] mapping = new int[DashboardSubscriptionSectionType.values().length];
        // Every store is guarded separately, so if one constant is missing at runtime only its
        // entry is skipped and class initialisation still completes.
        try {
            mapping[DashboardSubscriptionSectionType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.FREEUNIT_HEADER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.FREEUNIT_BUBBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.FREEUNIT_LIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.BUTTON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.CIRCLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.NOTIFICATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardSubscriptionSectionType.WIFI_CARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
