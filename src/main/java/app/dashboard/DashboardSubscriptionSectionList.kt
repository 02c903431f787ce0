/*
 * List section with a title, a styled value, a warning flag and an optional click listener.
 */
package app.dashboard

import android.text.Spanned
import android.view.View
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardSubscriptionSectionType

data class DashboardSubscriptionSectionList(
    val title: String,
    val subtitle: String?,
    val showWarning: Boolean,
    val value: Spanned?,
    val action: View.OnClickListener?
) : DashboardSubscriptionSection {
    override val type = DashboardSubscriptionSectionType.LIST

    /**
     * Sets subtitle to null and showWarning to false. For example, a call with a title and a value
     * gives no subtitle, no warning and no action.
     */
    constructor(title: String, value: Spanned?, action: View.OnClickListener? = null) : this(title, null, false, value, action)
}
