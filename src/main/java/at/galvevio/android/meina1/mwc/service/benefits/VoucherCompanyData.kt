package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * This class contains information about a `voucher` company.
 */
data class VoucherCompanyData(
    val image: String,
    val name: String
) : ServiceData()
