/*
 * List item that wraps a DashboardOffersModel. Equality compares the whole model, but the hash,
 * and so the id from getId, uses only its offersList.
 */
package at.galvevio.android.meina1.ui.benefits

import app.dashboard.DashboardOffersModel

class OffersItem(
    val dashboardOffersModel: DashboardOffersModel
) : BenefitsListItem(
    0
) {
    override fun getId(): Int {
        return this.hashCode()
    }

    /**
     * Returns type 3, while the value passed to BenefitsListItem is 0.
     */
    override fun getType(): Int {
        return 3
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffersItem) return false

        if (dashboardOffersModel != other.dashboardOffersModel) return false

        return true
    }

    override fun hashCode(): Int {
        return dashboardOffersModel.offersList.hashCode()
    }

    override fun toString(): String {
        return "OffersItem(dashboardOffersModel=$dashboardOffersModel)"
    }
}
