package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * The get available cyberprotect insurances data.
 *
 * @constructor Creates a data object without any inner types.
 */
data class GetAvilableCyberProtectionInsurancesData(
  val insurances: List<InsuranceData>,
) : ServiceData()
