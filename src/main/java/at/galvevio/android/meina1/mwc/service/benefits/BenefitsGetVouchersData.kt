/*
 * Holds one set of vouchers plus a hasMore flag, and turns the vouchers into a dashboard offers
 * model.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData
import app.dashboard.DashboardOfferModel
import app.dashboard.DashboardOffersModel
import app.dashboard.ProductOffer

/**
 * This class contains all available vouchers for a given user.
 */
data class BenefitsGetVouchersData(
    val results: List<VoucherData>,
    val hasMore: Boolean
) : ServiceData() {
    /**
     * Keeps the order of results; an empty list yields a model with no offers.
     */
    fun createOfferModel() : DashboardOffersModel {
        val vouchrsModel = ArrayList<DashboardOfferModel>()

        for (voucher in results) {
            // The voucher id fills both of the first two arguments.
            val currentVoucherModel = DashboardOfferModel(voucher.id, voucher.id,
                                                          voucher.company.name,
                                                          voucher.voucherDescription,
                                                          voucher.company.image
            );
            // Each offer gets one item, with two empty fields and the voucher url as the third.
            currentVoucherModel.items.add(ProductOffer("", "", voucher.url));
            vouchrsModel.add(currentVoucherModel)
        }

        return DashboardOffersModel(vouchrsModel)
    }
}
