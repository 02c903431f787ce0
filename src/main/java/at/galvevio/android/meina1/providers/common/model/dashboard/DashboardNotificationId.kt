/*
 * Dashboard notification identifiers, each id string equal to its constant's name.
 */
package at.galvevio.android.meina1.providers.common.model.dashboard

enum class DashboardNotificationId(val id: String) {
    NF_HUM_WARNING("NF_HUM_WARNING"),
    NF_HUM_SUSPENDED("NF_HUM_SUSPENDED"),
    NF_COLL("NF_COLL")
}
