package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * The get cyberprotect insurance response data.,
 *
 * @constructor Creates a data object with type safety only.
 */
class GetMyCyberProtectionInsuranceResponseData :
  AbstractResponseData<GetMyCyberProtectionInsuranceData>()
