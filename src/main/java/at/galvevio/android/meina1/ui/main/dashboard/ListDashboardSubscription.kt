/*
 * A dashboard list entry of view type 3 that wraps one subscription model. Equality and both
 * hashes depend only on that model.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardSubscriptionModel

class ListDashboardSubscription(val dashboardSubscriptionModel: DashboardSubscriptionModel) :
    DashboardItem() {
    /**
     * Identical to hashCode, so any change the model's own hash reflects also changes this value.
     */
    override fun computeHash() = dashboardSubscriptionModel.hashCode()

    override fun getType() = 3

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardSubscription) return false
        if (dashboardSubscriptionModel != other.dashboardSubscriptionModel) return false

        return true
    }

    override fun hashCode(): Int {
        return dashboardSubscriptionModel.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardSubscription(dashboardSubscriptionModel=$dashboardSubscriptionModel)"
    }
}
