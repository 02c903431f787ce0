/*
 * A dashboard list entry of view type 1 that wraps a notifications model. Equality compares the
 * whole model, but both hashes cover only its notificationsList.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardNotificationsModel

class ListDashboardNotification(val dashboardNotificationsModel: DashboardNotificationsModel) : DashboardItem() {
    override fun computeHash() = dashboardNotificationsModel.notificationsList.hashCode()

    override fun getType() = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardNotification) return false

        if (dashboardNotificationsModel != other.dashboardNotificationsModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Models that differ only outside notificationsList get the same hash here, and equals
        // then separates them.
        return dashboardNotificationsModel.notificationsList.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardNotification(dashboardNotificationsModel=$dashboardNotificationsModel)"
    }
}
