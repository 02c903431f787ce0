package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Holds both consent flags unchanged, together with the id they apply to.
 */
data class OrderCyberProtectionInsuranceRequestData(
    val agbChecked: Boolean,
    val gdprChecked: Boolean,
    val id: String) : ServiceData()

/** The order as the order screen names it: insurance on and renewal go out as the two flags, the originator as the id. */
fun OrderCyberProtectionInsuranceRequestData(enableInsurance: Boolean, activateRenewal: Boolean, originator: String?): OrderCyberProtectionInsuranceRequestData =
    OrderCyberProtectionInsuranceRequestData(agbChecked = enableInsurance, gdprChecked = activateRenewal, id = originator.orEmpty())
