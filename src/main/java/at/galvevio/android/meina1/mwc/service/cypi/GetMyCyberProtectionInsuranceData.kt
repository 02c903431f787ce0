package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The get my cyberprotect insurance data,
 *
 * @property [msisdn] The msisdn,
 * @property [lastMile] The lastmile.
 */
data class GetMyCyberProtectionInsuranceData(
  val msisdn: String?,
  val lastMile: String?,
) : ServiceData()
