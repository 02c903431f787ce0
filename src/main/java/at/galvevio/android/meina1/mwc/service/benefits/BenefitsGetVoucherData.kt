package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * This class contains all information for all vouchers for the given user in the response.
 */
class BenefitsGetVoucherData : AbstractResponseData<BenefitsGetVouchersData>()
