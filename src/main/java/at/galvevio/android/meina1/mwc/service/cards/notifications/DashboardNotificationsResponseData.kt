/*
 * Response type binding AbstractResponseData to a DashboardNotificationsData payload, adding no
 * members.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class DashboardNotificationsResponseData : AbstractResponseData<DashboardNotificationsData>()
