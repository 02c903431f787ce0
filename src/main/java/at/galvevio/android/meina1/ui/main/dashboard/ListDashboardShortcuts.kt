/*
 * A dashboard list entry of view type 8 that wraps a shortcuts model. equals compares the whole
 * model, while hashCode and computeHash use only its shortcutsList.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardShortcutsModel

class ListDashboardShortcuts(val dashboardShortcutsModel: DashboardShortcutsModel) :
    DashboardItem() {
    override fun computeHash() = dashboardShortcutsModel.shortcutsList.hashCode()

    override fun getType() = 8

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardShortcuts) return false

        if (dashboardShortcutsModel != other.dashboardShortcutsModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Two models with equal shortcutsList share this hash even when they differ elsewhere.
        return dashboardShortcutsModel.shortcutsList.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardShortcuts(dashboardShortcutsModel=$dashboardShortcutsModel)"
    }



}
