package at.galvevio.android.meina1.mwc.service.cypi

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Holds both consent flags unchanged, together with the id they apply to.
 */
data class OrderCyberProtectionInsuranceRequestData(
    val agbChecked: Boolean,
    val gdprChecked: Boolean,
    val id: String) : ServiceData()
