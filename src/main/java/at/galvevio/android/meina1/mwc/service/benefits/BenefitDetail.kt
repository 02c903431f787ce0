/*
 * Holds a benefit's numeric value and the type that Product.getAmount checks.
 */
package at.galvevio.android.meina1.mwc.service.benefits

import at.galvevio.android.meina1.mwc.core.ServiceData

data class BenefitDetail(
    val value: Double,
    val type: String
): ServiceData()
