/*
 * Declares only an enum of notification clue states for a Wi‑Fi card, from NO_CLUE through
 * permission, speed and error cases.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders.sections

class DashboardSubscriptionSectionWiFiCardViewHolder {
    enum class NotificationClueState {
        NO_CLUE,
        NO_LOCATION_PERMISSION,
        NO_GENERAL_LOCATION_PERMISSION,
        FASTER_WIFI_AVAILABLE,
        LOADING_DATA_ERROR,
        NOT_CONNECTED_TO_SAME_WIFI,
    }
}
