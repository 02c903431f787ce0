/*
 * Immutable pairing of a URL string with one ActionTarget value.
 */
package at.galvevio.android.meina1.mwc.service.cards.notifications

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget

data class DashboardNotificationActionData(
        val url: String,
        val target: ActionTarget
)
