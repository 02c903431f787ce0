/*
 * Pairs a count with the overflow sheet listener that handles clicks on it.
 */
package app.dashboard

import at.galvevio.android.meina1.providers.common.OverflowSheetClickListener

data class DashboardSubscriptionOverflowModel(
    val count: Int,
    val action: OverflowSheetClickListener
)
