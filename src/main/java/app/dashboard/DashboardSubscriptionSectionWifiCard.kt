/*
 * Wi-Fi card section whose loading flag, image, clue state and quality data can be changed in
 * place, while the call number and callbacks stay fixed.
 */
package app.dashboard

import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType
import ui.dashboard.WifiCardCallbacks
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.sections.DashboardSubscriptionSectionWiFiCardViewHolder.NotificationClueState

data class DashboardSubscriptionSectionWifiCard(
    var wifiData: WifiQualityData? = null,
    var isModemBeingLoaded: Boolean = false,
    var image: String? = null,
    var notificationClueState: NotificationClueState = NotificationClueState.NO_CLUE,
    val callNumber: String?,
    val callbacks: WifiCardCallbacks?
) : DashboardSubscriptionSection {

    override val type = DashboardSubscriptionSectionType.WIFI_CARD
}
