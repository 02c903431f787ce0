/*
 * Holds one dashboard subscription card: its header texts, an optional action and a replaceable
 * list of sections.
 */
package app.dashboard

import android.view.View

data class DashboardSubscriptionModel(
    val title: String,
    val subtitle: String? = null,
    val action: View.OnClickListener?,
    val actionTitle: String? = null,
    var sections: List<DashboardSubscriptionSection>,
    val associatedName: String?
)
