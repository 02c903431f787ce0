/*
 * A dashboard list entry of view type 5 that wraps one manage-product model. Equality, hashCode
 * and computeHash all depend only on that model.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import app.dashboard.DashboardManageProductModel

class ListDashboardManageProduct(val dashboardManageProductModel: DashboardManageProductModel) :
    DashboardItem() {
    /**
     * Same value as hashCode, so a changed model shows up as a changed hash.
     */
    override fun computeHash() = dashboardManageProductModel.hashCode()

    override fun getType() = 5

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListDashboardManageProduct) return false

        if (dashboardManageProductModel != other.dashboardManageProductModel) return false

        return true
    }

    override fun hashCode(): Int {
        return dashboardManageProductModel.hashCode()
    }

    override fun toString(): String {
        return "ListDashboardManageProduct(dashboardManageProductModel=$dashboardManageProductModel)"
    }
}
