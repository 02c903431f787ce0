/*
 * Kinds of section that make up a dashboard subscription entry.
 */
package at.galvevio.android.meina1.providers.common.model.dashboard

enum class DashboardSubscriptionSectionType {
    LIST, FREEUNIT_HEADER, FREEUNIT_BUBBLE, FREEUNIT_LIST, BUTTON, CIRCLE, NOTIFICATION, WIFI_CARD
}
