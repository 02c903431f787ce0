/*
 * Loads voucher details and redeems vouchers through VoucherPortalService, copying each service
 * result field by field into SmileVoucherDetails or RedeemResult. Neither method catches service
 * errors.
 */
package at.galvevio.android.meina1.providers.common

import androidx.annotation.WorkerThread
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import voucher.RedeemResult
import voucher.SmileVoucherDetails

class VoucherPortalProvider : KoinComponent {

    private val voucherPortalService: VoucherPortalService by inject()

    @WorkerThread
    @Throws(MiddlewareException::class)
    suspend fun getVoucherDetails(voucherId: String) =
        voucherPortalService.getVoucherDetails(voucherId = voucherId).let { details ->
            SmileVoucherDetails(
                    company = details.company,
                    image = details.image,
                    descriptionSaving = details.descriptionSaving,
                    title = details.title,
                    description = details.description,
                    availableCount = details.availableCount,
                    daysRemaining = details.daysRemaining,
                    terms = details.terms
                )
        }

    @WorkerThread
    @Throws(MiddlewareException::class)
    suspend fun redeemVoucher(voucherId: String) =
        voucherPortalService.redeemVoucher(voucherId = voucherId).let { redeemResult ->
            RedeemResult(
                    code = redeemResult.code,
                    qrcode = redeemResult.qrcode,
                    url = redeemResult.url
                )
        }
}
