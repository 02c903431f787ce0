/*
 * Builds six int tables once, at class load, that turn enum constants into small case numbers for
 * switch statements. Each table is sized to its enum's values() length and indexed by ordinal, so
 * a switch reads table[value.ordinal()] and branches on the stored number. Slots for constants
 * that are not listed stay 0 and reach the default branch. In field order, the tables cover
 * biometric state, exact subscriber type, broad subscriber type, dashboard subscription type,
 * security hub type and link status.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionType;
import at.galvevio.android.meina1.mwc.service.link.LinkPossible;
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType;
import at.galvevio.android.meina1.util.BiometricLoginUtil$BiometricState;

// Ordinal lookup tables for switches over these enums.
public abstract class BiometricAndSubscriberSwitchMaps {
    /**
     * Biometric state: AVAILABLE, NONE_ENROLLED and UNAVAILABLE map to 1, 2 and 3.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Exact subscriber type, with only four constants: CANAL_PLUS 1, NETFLIX 2, EID 3, GENERIC_OTT
     * 4; every other exact type reads 0.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Broad subscriber type, with MOBILE_POSTPAID through EMPTY numbered 1 to 6 in listing order.
     */
    public static final int[] $EnumSwitchMapping$2;
    /**
     * Dashboard subscription type, with eleven constants numbered 1 to 11 from MOBILE_POSTPAID to
     * NETFLIX.
     */
    public static final int[] $EnumSwitchMapping$3;
    /**
     * Security hub type, with five constants numbered 1 to 5 in listing order.
     */
    public static final int[] $EnumSwitchMapping$4;
    /**
     * Link status: YES 1, NO 2, IDENTIFY 3, SEARCH 4, UNKNOWN 5.
     */
    public static final int[] $EnumSwitchMapping$5;

    static {
        // Sizing by values().length at run time means the table always has a slot for every
        // constant the loaded enum has, including constants this block does not name.
        int[] biometricStateMap = new int[BiometricLoginUtil$BiometricState.values().length];
        // Each store sits in its own try, so a constant missing from the loaded enum raises
        // NoSuchFieldError only for that entry; the catch drops it and the rest of the table is
        // still filled.
        try {
            biometricStateMap[BiometricLoginUtil$BiometricState.AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            biometricStateMap[BiometricLoginUtil$BiometricState.NONE_ENROLLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            biometricStateMap[BiometricLoginUtil$BiometricState.UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = biometricStateMap;
        // Case numbers are assigned per table, so 1 here means CANAL_PLUS while 1 in the biometric
        // table means AVAILABLE; a switch must read the table that belongs to its own enum.
        int[] exactSubscriberTypeMap = new int[ExactSubscriberType.values().length];
        try {
            exactSubscriberTypeMap[ExactSubscriberType.CANAL_PLUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.NETFLIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.EID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            exactSubscriberTypeMap[ExactSubscriberType.GENERIC_OTT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = exactSubscriberTypeMap;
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
        $EnumSwitchMapping$2 = subscriberTypeMap;
        // Example: for DashboardSubscriptionType.FIXED_TV, a switch reads
        // dashboardSubscriptionTypeMap[FIXED_TV.ordinal()], gets 5 and takes the case for 5.
        int[] dashboardSubscriptionTypeMap = new int[DashboardSubscriptionType.values().length];
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.MOBILE_POSTPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.MOBILE_NETCUBE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.MOBILE_PREPAID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.FIXED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.FIXED_TV.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.FIXED_BUSINESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.ONETV_STREAMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.ONETV_HOME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.CANAL_PLUS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.EID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            dashboardSubscriptionTypeMap[DashboardSubscriptionType.NETFLIX.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = dashboardSubscriptionTypeMap;
        int[] securityHubTypeMap = new int[SecurityHubType.values().length];
        try {
            securityHubTypeMap[SecurityHubType.ONLINESCHUTZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            securityHubTypeMap[SecurityHubType.VIRENSCHUTZ.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            securityHubTypeMap[SecurityHubType.IDENTITÄTSSCHUTZ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            securityHubTypeMap[SecurityHubType.PASSWORTSCHUTZ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            securityHubTypeMap[SecurityHubType.NETZWERKSCHUTZ.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$4 = securityHubTypeMap;
        int[] linkPossibleMap = new int[LinkPossible.values().length];
        try {
            linkPossibleMap[LinkPossible.YES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            linkPossibleMap[LinkPossible.NO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            linkPossibleMap[LinkPossible.IDENTIFY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            linkPossibleMap[LinkPossible.SEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            linkPossibleMap[LinkPossible.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$5 = linkPossibleMap;
    }
}
