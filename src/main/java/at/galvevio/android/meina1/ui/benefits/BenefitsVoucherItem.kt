package at.galvevio.android.meina1.ui.benefits

import app.dashboard.DashboardOffersModel

data class BenefitsVoucherItem(val dashboardOffersModel: DashboardOffersModel): BenefitsListItem() {
    /**
     * The id reuses the overridden hash, so only the offers decide item identity.
     */
    override fun getId() = hashCode()
    override fun getType() = 0

    // Only the offers of the model take part in the hash.
    override fun hashCode() = dashboardOffersModel.offersList.hashCode()
}
