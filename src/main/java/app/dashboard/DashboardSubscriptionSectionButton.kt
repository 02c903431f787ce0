/*
 * Button section of a subscription card whose warning and divider flags both default to false.
 */
package app.dashboard

import android.view.View
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

data class DashboardSubscriptionSectionButton(
    val text: String,
    val action: View.OnClickListener,
    val showWarning: Boolean = false,
    val addDivider: Boolean = false
) : DashboardSubscriptionSection {
    /**
     * This is declared in the class body, so it is left out of the data class's equals, hashCode
     * and copy.
     */
    override val type = DashboardSubscriptionSectionType.BUTTON
}
