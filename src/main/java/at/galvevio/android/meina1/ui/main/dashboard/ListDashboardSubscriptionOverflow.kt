/*
 * A dashboard list entry of view type 4 that wraps a subscription overflow model. Equality,
 * hashCode and computeHash all defer to that one model.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardSubscriptionOverflowModel

class ListDashboardSubscriptionOverflow(val dashboardSubscriptionOverflowModel: DashboardSubscriptionOverflowModel) :
    DashboardItem() {
    /**
     * Same as hashCode, so two entries with equal models report equal hashes here.
     */
    override fun computeHash() = dashboardSubscriptionOverflowModel.hashCode()

    override fun getType() = 4

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardSubscriptionOverflow) return false
        if (dashboardSubscriptionOverflowModel != other.dashboardSubscriptionOverflowModel) return false

        return true
    }

    override fun hashCode(): Int {
        return dashboardSubscriptionOverflowModel.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardSubscriptionOverflow(dashboardSubscriptionOverflowModel=$dashboardSubscriptionOverflowModel)"
    }
}
