/*
 * Wraps a mutable ArrayList, so entries can change after construction.
 */
package app.dashboard

data class DashboardNotificationsModel(
    val notificationsList: ArrayList<DashboardNotificationModel>
)
