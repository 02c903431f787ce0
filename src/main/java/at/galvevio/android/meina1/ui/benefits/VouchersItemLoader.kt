/*
 * Wraps the vouchers' offer model in one item, giving null on MiddlewareException so the list
 * leaves the section out.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException

class VouchersItemLoader(private val screen: MyBenefitsProvider) {

    suspend fun load(): BenefitsVoucherItem? {
        return try {
            BenefitsVoucherItem(screen.benefitsService().value.getVouchers().createOfferModel())
        } catch (ex: MiddlewareException) {
            null
        }
    }

}
